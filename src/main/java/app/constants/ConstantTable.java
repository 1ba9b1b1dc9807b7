/*
 * Holds a fixed set of IrFrame objects in public static fields, one for each letter in upper and
 * lower case combined with an optional digit suffix, and builds them all in one pass. initTable
 * calls IrFrameFactory.create once per field, passing an int code literal, the constant 32 and a
 * third argument of 2 or 0, and stores what the factory returns. The fields have no initializers,
 * so they hold Java's default null until initTable has run, and callers must invoke it before
 * reading any entry. The fields are public, static and not final, so any code can read or replace
 * an entry, and calling initTable again overwrites each entry with whatever the factory returns on
 * that later call.
 */
package app.constants;

import infrared.IrFrameFactory;
import app.remote.IrFrame;

/**
 * Declared abstract and given only static members, so it cannot be instantiated directly with new;
 * all access goes through the class name, as in ConstantTable.upperA or ConstantTable.initTable().
 */
public abstract class ConstantTable {
	
	/**
	 * Upper-case entries come seven per letter: the bare letter plus suffixes 0 to 5. The first
	 * letter's entries are declared one per line and the rest two per line, which has no effect on
	 * the compiled fields.
	 */
	public static IrFrame upperA;
	public static IrFrame upperA0;
	public static IrFrame upperA1;
	public static IrFrame upperA2;
	public static IrFrame upperA3;
	public static IrFrame upperA4;
	
	/**
	 * upperA5 and upperB share a line only by layout; which code an entry gets is decided solely
	 * by its assignment in initTable, not by where or in what order it is declared here.
	 */
	public static IrFrame upperA5;	public static IrFrame upperB;
	public static IrFrame upperB0;	public static IrFrame upperB1;
	public static IrFrame upperB2;	public static IrFrame upperB3;
	public static IrFrame upperB4;	public static IrFrame upperB5;
	
	/**
	 * No field below has an initializer, so each one reads as null until initTable assigns it, and
	 * calling a method on an entry before that throws a NullPointerException at the caller.
	 */
	public static IrFrame upperC;	public static IrFrame upperC0;
	public static IrFrame upperC1;	public static IrFrame upperC2;
	public static IrFrame upperC3;	public static IrFrame upperC4;
	public static IrFrame upperC5;	public static IrFrame upperD;
	public static IrFrame upperD0;	public static IrFrame upperD1;
	public static IrFrame upperD2;	public static IrFrame upperD3;
	public static IrFrame upperD4;	public static IrFrame upperD5;
	public static IrFrame upperE;	public static IrFrame upperE0;
	public static IrFrame upperE1;	public static IrFrame upperE2;
	public static IrFrame upperE3;	public static IrFrame upperE4;
	public static IrFrame upperE5;	public static IrFrame upperF;
	public static IrFrame upperF0;	public static IrFrame upperF1;
	public static IrFrame upperF2;	public static IrFrame upperF3;
	public static IrFrame upperF4;	public static IrFrame upperF5;
	public static IrFrame upperG;	public static IrFrame upperG0;
	public static IrFrame upperG1;	public static IrFrame upperG2;
	public static IrFrame upperG3;	public static IrFrame upperG4;
	public static IrFrame upperG5;	public static IrFrame upperH;
	public static IrFrame upperH0;	public static IrFrame upperH1;
	public static IrFrame upperH2;	public static IrFrame upperH3;
	public static IrFrame upperH4;	public static IrFrame upperH5;
	public static IrFrame upperI;	public static IrFrame upperI0;
	public static IrFrame upperI1;	public static IrFrame upperI2;
	public static IrFrame upperI3;	public static IrFrame upperI4;
	public static IrFrame upperI5;	public static IrFrame upperJ;
	public static IrFrame upperJ0;	public static IrFrame upperJ1;
	public static IrFrame upperJ2;	public static IrFrame upperJ3;
	public static IrFrame upperJ4;	public static IrFrame upperJ5;
	public static IrFrame upperK;	public static IrFrame upperK0;
	public static IrFrame upperK1;	public static IrFrame upperK2;
	public static IrFrame upperK3;	public static IrFrame upperK4;
	public static IrFrame upperK5;	public static IrFrame upperL;
	public static IrFrame upperL0;	public static IrFrame upperL1;
	public static IrFrame upperL2;	public static IrFrame upperL3;
	public static IrFrame upperL4;	public static IrFrame upperL5;
	public static IrFrame upperM;	public static IrFrame upperM0;
	public static IrFrame upperM1;	public static IrFrame upperM2;
	public static IrFrame upperM3;	public static IrFrame upperM4;
	public static IrFrame upperM5;	public static IrFrame upperN;
	public static IrFrame upperN0;	public static IrFrame upperN1;
	public static IrFrame upperN2;	public static IrFrame upperN3;
	public static IrFrame upperN4;	public static IrFrame upperN5;
	public static IrFrame upperO;	public static IrFrame upperO0;
	public static IrFrame upperO1;	public static IrFrame upperO2;
	public static IrFrame upperO3;	public static IrFrame upperO4;
	public static IrFrame upperO5;	public static IrFrame upperP;
	public static IrFrame upperP0;	public static IrFrame upperP1;
	public static IrFrame upperP2;	public static IrFrame upperP3;
	public static IrFrame upperP4;	public static IrFrame upperP5;
	public static IrFrame upperQ;	public static IrFrame upperQ0;
	public static IrFrame upperQ1;	public static IrFrame upperQ2;
	public static IrFrame upperQ3;	public static IrFrame upperQ4;
	public static IrFrame upperQ5;	public static IrFrame upperR;
	public static IrFrame upperR0;	public static IrFrame upperR1;
	public static IrFrame upperR2;	public static IrFrame upperR3;
	public static IrFrame upperR4;	public static IrFrame upperR5;
	public static IrFrame upperS;	public static IrFrame upperS0;
	public static IrFrame upperS1;	public static IrFrame upperS2;
	public static IrFrame upperS3; 	public static IrFrame upperS4;
	public static IrFrame upperS5;	public static IrFrame upperT;
	public static IrFrame upperT0;	public static IrFrame upperT1;
	public static IrFrame upperT2;	public static IrFrame upperT3;
	public static IrFrame upperT4;	public static IrFrame upperT5;
	public static IrFrame upperU;	public static IrFrame upperU0;
	public static IrFrame upperU1;	public static IrFrame upperU2;
	public static IrFrame upperU3;	public static IrFrame upperU4;
	public static IrFrame upperU5;	public static IrFrame upperV;
	public static IrFrame upperV0;	public static IrFrame upperV1;
	public static IrFrame upperV2;	public static IrFrame upperV3;
	public static IrFrame upperV4;	public static IrFrame upperV5;
	public static IrFrame upperW;	public static IrFrame upperW0;
	public static IrFrame upperW1;	public static IrFrame upperW2;
	public static IrFrame upperW3;	public static IrFrame upperW4;
	public static IrFrame upperW5;	public static IrFrame upperX;
	public static IrFrame upperX0;	public static IrFrame upperX1;
	public static IrFrame upperX2;	public static IrFrame upperX3;
	public static IrFrame upperX4;	public static IrFrame upperX5;
	public static IrFrame upperY;	public static IrFrame upperY0;
	public static IrFrame upperY1;	public static IrFrame upperY2;
	public static IrFrame upperY3;	public static IrFrame upperY4;
	public static IrFrame upperY5;	public static IrFrame upperZ;
	public static IrFrame upperZ0;	public static IrFrame upperZ1;
	public static IrFrame upperZ2;	public static IrFrame upperZ3;
	public static IrFrame upperZ4;	public static IrFrame upperZ5;
	
	
	
	/**
	 * Lower-case entries follow the same scheme of a bare letter plus suffixes 0 to 5, and like
	 * the upper-case ones each starts null until initTable assigns it.
	 */
	public static IrFrame lowerA;	public static IrFrame lowerA0;
	public static IrFrame lowerA1;	public static IrFrame lowerA2;
	public static IrFrame lowerA3;	public static IrFrame lowerA4;
	/**
	 * lowerA6 is the only entry with suffix 6; no other letter in either case has one, and
	 * initTable assigns it on a line of its own, next to the suffix-5 upper entries.
	 */
	public static IrFrame lowerA5;	public static IrFrame lowerA6;
	public static IrFrame lowerB;	public static IrFrame lowerB0;
	public static IrFrame lowerB1;	public static IrFrame lowerB2;
	public static IrFrame lowerB3;	public static IrFrame lowerB4;
	public static IrFrame lowerB5;	public static IrFrame lowerC;
	public static IrFrame lowerC0;	public static IrFrame lowerC1;
	public static IrFrame lowerC2;	public static IrFrame lowerC3;
	public static IrFrame lowerC4;	public static IrFrame lowerC5;
	public static IrFrame lowerD;	public static IrFrame lowerD0;
	public static IrFrame lowerD1;	public static IrFrame lowerD2;
	public static IrFrame lowerD3;	public static IrFrame lowerD4;
	public static IrFrame lowerD5;	public static IrFrame lowerE;
	public static IrFrame lowerE0;	public static IrFrame lowerE1;
	public static IrFrame lowerE2;	public static IrFrame lowerE3;
	public static IrFrame lowerE4;	public static IrFrame lowerE5;
	public static IrFrame lowerF;	public static IrFrame lowerF0;
	public static IrFrame lowerF1;	public static IrFrame lowerF2;
	public static IrFrame lowerF3;	public static IrFrame lowerF4;
	public static IrFrame lowerF5;	public static IrFrame lowerG;
	public static IrFrame lowerG0;	public static IrFrame lowerG1;
	public static IrFrame lowerG2;	public static IrFrame lowerG3;
	public static IrFrame lowerG4;	public static IrFrame lowerG5;
	public static IrFrame lowerH;	public static IrFrame lowerH0;
	public static IrFrame lowerH1;	public static IrFrame lowerH2;
	public static IrFrame lowerH3;	public static IrFrame lowerH4;
	public static IrFrame lowerH5;	public static IrFrame lowerI;
	public static IrFrame lowerI0;	public static IrFrame lowerI1;
	public static IrFrame lowerI2;	public static IrFrame lowerI3;
	public static IrFrame lowerI4;	public static IrFrame lowerI5;
	public static IrFrame lowerJ;	public static IrFrame lowerJ0;
	public static IrFrame lowerJ1;	public static IrFrame lowerJ2;
	public static IrFrame lowerJ3;	public static IrFrame lowerJ4;
	public static IrFrame lowerJ5;	public static IrFrame lowerK;
	public static IrFrame lowerK0;	public static IrFrame lowerK1;
	public static IrFrame lowerK2;	public static IrFrame lowerK3;
	public static IrFrame lowerK4;	public static IrFrame lowerK5;
	public static IrFrame lowerL;	public static IrFrame lowerL0;
	public static IrFrame lowerL1;	public static IrFrame lowerL2;
	public static IrFrame lowerL3;	public static IrFrame lowerL4;
	public static IrFrame lowerL5;	public static IrFrame lowerM;
	public static IrFrame lowerM0;	public static IrFrame lowerM1;
	public static IrFrame lowerM2;	public static IrFrame lowerM3;
	public static IrFrame lowerM4;	public static IrFrame lowerM5;
	public static IrFrame lowerN;	public static IrFrame lowerN0;
	public static IrFrame lowerN1;	public static IrFrame lowerN2;
	public static IrFrame lowerN3;	public static IrFrame lowerN4;
	public static IrFrame lowerN5;	public static IrFrame lowerO;
	public static IrFrame lowerO0;	public static IrFrame lowerO1;
	public static IrFrame lowerO2;	public static IrFrame lowerO3;
	public static IrFrame lowerO4;	public static IrFrame lowerO5;
	public static IrFrame lowerP;	public static IrFrame lowerP0;
	public static IrFrame lowerP1;	public static IrFrame lowerP2;
	public static IrFrame lowerP3;	public static IrFrame lowerP4;
	public static IrFrame lowerP5;	public static IrFrame lowerQ;
	public static IrFrame lowerQ0;	public static IrFrame lowerQ1;
	public static IrFrame lowerQ2;	public static IrFrame lowerQ3;
	public static IrFrame lowerQ4;	public static IrFrame lowerQ5;
	public static IrFrame lowerR;	public static IrFrame lowerR0;
	public static IrFrame lowerR1;	public static IrFrame lowerR2;
	public static IrFrame lowerR3;	public static IrFrame lowerR4;
	public static IrFrame lowerR5;	public static IrFrame lowerS;
	public static IrFrame lowerS0;	public static IrFrame lowerS1;
	public static IrFrame lowerS2;	public static IrFrame lowerS3;
	public static IrFrame lowerS4;	public static IrFrame lowerS5;
	public static IrFrame lowerT;	public static IrFrame lowerT0;
	public static IrFrame lowerT1;	public static IrFrame lowerT2;
	public static IrFrame lowerT3;	public static IrFrame lowerT4;
	public static IrFrame lowerT5;	public static IrFrame lowerU;
	public static IrFrame lowerU0;	public static IrFrame lowerU1;
	public static IrFrame lowerU2;	public static IrFrame lowerU3;
	public static IrFrame lowerU4;	public static IrFrame lowerU5;
	public static IrFrame lowerV;	public static IrFrame lowerV0;
	public static IrFrame lowerV1;	public static IrFrame lowerV2;
	public static IrFrame lowerV3;	public static IrFrame lowerV4;
	public static IrFrame lowerV5;	public static IrFrame lowerW;
	public static IrFrame lowerW0;	public static IrFrame lowerW1;
	public static IrFrame lowerW2;	public static IrFrame lowerW3;
	public static IrFrame lowerW4;	public static IrFrame lowerW5;
	public static IrFrame lowerX;	public static IrFrame lowerX0;
	public static IrFrame lowerX1;	public static IrFrame lowerX2;
	public static IrFrame lowerX3;	public static IrFrame lowerX4;
	public static IrFrame lowerX5;	public static IrFrame lowerY;
	public static IrFrame lowerY0;	public static IrFrame lowerY1;
	public static IrFrame lowerY2;	public static IrFrame lowerY3;
	public static IrFrame lowerY4;	public static IrFrame lowerY5;
	public static IrFrame lowerZ;	public static IrFrame lowerZ0;
	public static IrFrame lowerZ1;	public static IrFrame lowerZ2;
	public static IrFrame lowerZ3;	public static IrFrame lowerZ4;
	/**
	 * lowerZ5 ends the declarations. A new entry needs both a declaration here and an assignment
	 * in initTable, or it stays null.
	 */
	public static IrFrame lowerZ5;
	
	// Fills every table entry with a frame built from its code value.
	public static void initTable()
	{	
		// Only this lowerA-to-lowerZ block passes 2 as the third argument and uses codes above one
		// billion, from 1082067191 to 1082126351. Every other call in the method passes 0 and a
		// code whose magnitude lies between sixteen and seventeen million. The second argument is
		// 32 in all calls, and no assignment reads another field of this class. None of the codes
		// in this block is used anywhere else in the method.
		lowerA = IrFrameFactory.create(1082097791,32,2);
       lowerB = IrFrameFactory.create(1082081471,32,2);
       lowerC = IrFrameFactory.create(1082101871,32,2);
       lowerD = IrFrameFactory.create(1082067191,32,2);
       lowerE = IrFrameFactory.create(1082093711,32,2);
       lowerF = IrFrameFactory.create(1082069231,32,2);
       lowerG = IrFrameFactory.create(1082107991,32,2);
       lowerH = IrFrameFactory.create(1082122271,32,2);
       lowerI = IrFrameFactory.create(1082075351,32,2);
       lowerJ = IrFrameFactory.create(1082103911,32,2);
       lowerK = IrFrameFactory.create(1082110031,32,2);
       lowerL = IrFrameFactory.create(1082089631,32,2);
       lowerM = IrFrameFactory.create(1082105951,32,2);
       lowerN = IrFrameFactory.create(1082077391,32,2);
       lowerO = IrFrameFactory.create(1082071271,32,2);
       lowerP = IrFrameFactory.create(1082116151,32,2);
       lowerQ = IrFrameFactory.create(1082073311,32,2);
       lowerR = IrFrameFactory.create(1082118191,32,2);
       lowerS = IrFrameFactory.create(1082124311,32,2);
       lowerT = IrFrameFactory.create(1082083511,32,2);
       lowerU = IrFrameFactory.create(1082114111,32,2);
       lowerV = IrFrameFactory.create(1082085551,32,2);
       lowerW = IrFrameFactory.create(1082091671,32,2);
       lowerX = IrFrameFactory.create(1082099831,32,2);
       lowerY = IrFrameFactory.create(1082087591,32,2);
       lowerZ = IrFrameFactory.create(1082126351,32,2);
       
       // upperA to upperX use codes between 16187647 and 16248847, and several are reused later.
       // For example, upperA's 16187647 also goes to lowerS1 and lowerK4, so editing this line
       // alone leaves those entries on the old code.
       upperA = IrFrameFactory.create(16187647,32,0);
       upperB = IrFrameFactory.create(16220287,32,0);
       upperC = IrFrameFactory.create(16203967,32,0);  
       upperD = IrFrameFactory.create(16236607,32,0);
       upperE = IrFrameFactory.create(16195807,32,0);
       upperF = IrFrameFactory.create(16228447,32,0);
       upperG = IrFrameFactory.create(16212127,32,0);
       upperH = IrFrameFactory.create(16244767,32,0);
       upperI = IrFrameFactory.create(16191727,32,0);
       upperJ = IrFrameFactory.create(16224367,32,0);
       upperK = IrFrameFactory.create(16208047,32,0);
       upperL = IrFrameFactory.create(16240687,32,0);
       upperM = IrFrameFactory.create(16199887,32,0);
       upperN = IrFrameFactory.create(16232527,32,0);
       upperO = IrFrameFactory.create(16216207,32,0);
       upperP = IrFrameFactory.create(16248847,32,0);
       upperQ = IrFrameFactory.create(16189687,32,0);
       upperR = IrFrameFactory.create(16222327,32,0);
       upperS = IrFrameFactory.create(16206007,32,0);
       upperT = IrFrameFactory.create(16238647,32,0);
       upperU = IrFrameFactory.create(16197847,32,0);
       upperV = IrFrameFactory.create(16230487,32,0);
       upperW = IrFrameFactory.create(16214167,32,0);
       upperX = IrFrameFactory.create(16246807,32,0);
       // upperY and upperZ take codes above 16.7 million, like the suffixed entries, rather than
       // the 16.18 to 16.25 million of upperA to upperX. The same two literals come back for
       // upperK4 and upperL4, and in swapped order for upperF2 (16752735) and upperE2 (16720095).
       upperY = IrFrameFactory.create(16752735,32,0);
       upperZ = IrFrameFactory.create(16720095,32,0);
       
      // The suffix-0 lower entries. lowerY0 and lowerZ0 repeat the codes of lowerA0 and lowerB0
      // (16736415 and 16769055), so each of those two pairs is built from identical arguments.
      lowerA0 = IrFrameFactory.create(16736415,32,0);
       lowerB0 = IrFrameFactory.create(16769055,32,0);
       lowerC0 = IrFrameFactory.create(16748655,32,0);
       lowerD0 = IrFrameFactory.create(16716015,32,0);
       lowerE0 = IrFrameFactory.create(16732335,32,0);
       lowerF0 = IrFrameFactory.create(16764975,32,0);
       lowerG0 = IrFrameFactory.create(16756815,32,0);
       lowerH0 = IrFrameFactory.create(16724175,32,0);
       lowerI0 = IrFrameFactory.create(16740495,32,0);
       lowerJ0 = IrFrameFactory.create(16773135,32,0);
       lowerK0 = IrFrameFactory.create(16754775,32,0);
       lowerL0 = IrFrameFactory.create(16722135,32,0);
       lowerM0 = IrFrameFactory.create(16738455,32,0);
       lowerN0 = IrFrameFactory.create(16771095,32,0);
       lowerO0 = IrFrameFactory.create(16750695,32,0);
       lowerP0 = IrFrameFactory.create(16718055,32,0);
       lowerQ0 = IrFrameFactory.create(16734375,32,0);
       lowerR0 = IrFrameFactory.create(16767015,32,0);
       lowerS0 = IrFrameFactory.create(16746615,32,0);
       lowerT0 = IrFrameFactory.create(16713975,32,0);
       lowerU0 = IrFrameFactory.create(16730295,32,0);
       lowerV0 = IrFrameFactory.create(16762935,32,0);
       lowerW0 = IrFrameFactory.create(16711935,32,0);
       lowerX0 = IrFrameFactory.create(16728255,32,0);
       lowerY0 = IrFrameFactory.create(16736415,32,0);
       lowerZ0 = IrFrameFactory.create(16769055,32,0);
       
       // upperA0 to upperZ0 draw from the same pool of codes as the suffix-0 lower block, in a
       // different order. For example, upperA0's 16716015 equals lowerD0's, and upperX0's 16756815
       // equals both upperF0's and lowerG0's.
       upperA0 = IrFrameFactory.create(16716015,32,0);
       upperB0 = IrFrameFactory.create(16748655,32,0);
       upperC0 = IrFrameFactory.create(16732335,32,0);
       upperD0 = IrFrameFactory.create(16760895,32,0);
       upperE0 = IrFrameFactory.create(16724175,32,0);
       upperF0 = IrFrameFactory.create(16756815,32,0);
       upperG0 = IrFrameFactory.create(16740495,32,0);
       upperH0 = IrFrameFactory.create(16773135,32,0);
       upperI0 = IrFrameFactory.create(16713975,32,0);
       upperJ0 = IrFrameFactory.create(16746615,32,0);
       upperK0 = IrFrameFactory.create(16730295,32,0);
       upperL0 = IrFrameFactory.create(16762935,32,0);
       upperM0 = IrFrameFactory.create(16722135,32,0);
       upperN0 = IrFrameFactory.create(16754775,32,0);
       upperO0 = IrFrameFactory.create(16738455,32,0);
       upperP0 = IrFrameFactory.create(16771095,32,0);
       upperQ0 = IrFrameFactory.create(16718055,32,0);
       upperR0 = IrFrameFactory.create(16750695,32,0);
       upperS0 = IrFrameFactory.create(16734375,32,0);
       upperT0 = IrFrameFactory.create(16767015,32,0);
       upperU0 = IrFrameFactory.create(16748655,32,0);
       upperV0 = IrFrameFactory.create(16758855,32,0);
       upperW0 = IrFrameFactory.create(16775175,32,0);
       upperX0 = IrFrameFactory.create(16756815,32,0);
       upperY0 = IrFrameFactory.create(16750695,32,0);
       upperZ0 = IrFrameFactory.create(16767015,32,0);
       
       // lowerA1 to lowerR1 are assigned here, while lowerS1 to lowerZ1 come much later in the
       // method. Both runs are needed for the whole suffix-1 lower set to be filled.
       lowerA1 = IrFrameFactory.create(16746615,32,0);
       lowerB1 = IrFrameFactory.create(16754775,32,0);
       lowerC1 = IrFrameFactory.create(16771095,32,0);
       lowerD1 = IrFrameFactory.create(16730295,32,0);
       lowerE1 = IrFrameFactory.create(16738455,32,0);
       lowerF1 = IrFrameFactory.create(16757325,32,0);
       lowerG1 = IrFrameFactory.create(16712445,32,0);
       lowerH1 = IrFrameFactory.create(16724685,32,0);
       // lowerI1 reuses upperZ's 16720095 and lowerJ1 reuses lowerW0's 16711935, so these entries
       // share arguments with entries under other letters.
       lowerI1 = IrFrameFactory.create(16720095,32,0);
       lowerJ1 = IrFrameFactory.create(16711935,32,0);
       lowerK1 = IrFrameFactory.create(16732335,32,0);
       lowerL1 = IrFrameFactory.create(16742535,32,0);
       lowerM1 = IrFrameFactory.create(16740495,32,0);
       lowerN1 = IrFrameFactory.create(16734375,32,0);
       lowerO1 = IrFrameFactory.create(16726215,32,0);
       lowerP1 = IrFrameFactory.create(16722135,32,0);
       lowerQ1 = IrFrameFactory.create(16773135,32,0);
       lowerR1 = IrFrameFactory.create(16724175,32,0);
       
       // This run from upperK4 to lowerH5 replays, in order, the code sequence assigned from
       // upperY through lowerV0 above. upperK4 gets upperY's 16752735, upperL4 gets upperZ's
       // 16720095 and upperM4 gets lowerA0's 16736415, continuing until lowerH5 gets lowerV0's
       // 16762935.
       upperK4 = IrFrameFactory.create(16752735,32,0);
       upperL4 = IrFrameFactory.create(16720095,32,0);
       upperM4 = IrFrameFactory.create(16736415,32,0);
       upperN4 = IrFrameFactory.create(16769055,32,0);
       upperO4 = IrFrameFactory.create(16748655,32,0);
       upperP4 = IrFrameFactory.create(16716015,32,0);
       upperQ4 = IrFrameFactory.create(16732335,32,0);
       upperR4 = IrFrameFactory.create(16764975,32,0);
       upperS4 = IrFrameFactory.create(16756815,32,0);
       upperT4 = IrFrameFactory.create(16724175,32,0);
       upperU4 = IrFrameFactory.create(16740495,32,0);
       upperV4 = IrFrameFactory.create(16773135,32,0);
       upperW4 = IrFrameFactory.create(16754775,32,0);
       upperX4 = IrFrameFactory.create(16722135,32,0);
       upperY4 = IrFrameFactory.create(16738455,32,0);
       upperZ4 = IrFrameFactory.create(16771095,32,0);
       
       // lowerA5 to lowerH5 carry on the replayed sequence of the block above. lowerI5 to lowerZ5
       // are assigned further down, after the suffix-5 upper entries.
       lowerA5 = IrFrameFactory.create(16750695,32,0);
       lowerB5 = IrFrameFactory.create(16718055,32,0);
       lowerC5 = IrFrameFactory.create(16734375,32,0);
       lowerD5 = IrFrameFactory.create(16767015,32,0);
       lowerE5 = IrFrameFactory.create(16746615,32,0);
       lowerF5 = IrFrameFactory.create(16713975,32,0);
       lowerG5 = IrFrameFactory.create(16730295,32,0);
       lowerH5 = IrFrameFactory.create(16762935,32,0);
       
       // upperE4 to upperJ4 fill the gap between upperD4, which is assigned at the end of the
       // method, and upperK4 above. upperG4's 16769055 and upperH4's 16748655 match lowerB0 and
       // lowerC0.
       upperE4 = IrFrameFactory.create(16753245,32,0);
       upperF4 = IrFrameFactory.create(16769565,32,0);
       upperG4 = IrFrameFactory.create(16769055,32,0);
       upperH4 = IrFrameFactory.create(16748655,32,0);
       upperI4 = IrFrameFactory.create(16724175,32,0);
       upperJ4 = IrFrameFactory.create(16743045,32,0);
       
       // upperD5 to upperZ5, together with lowerA6 below, use the only even codes in the method;
       // every other literal is odd. upperA5 to upperC5 are set separately near the end.
       upperD5 = IrFrameFactory.create(16712190,32,0);
       upperE5 = IrFrameFactory.create(16744830,32,0);
       upperF5 = IrFrameFactory.create(16728510,32,0);
       upperG5 = IrFrameFactory.create(16761150,32,0);
       upperH5 = IrFrameFactory.create(16720350,32,0);
       upperI5 = IrFrameFactory.create(16752990,32,0);
       upperJ5 = IrFrameFactory.create(16736670,32,0);
       upperK5 = IrFrameFactory.create(16769310,32,0);
       upperL5 = IrFrameFactory.create(16716270,32,0);
       upperM5 = IrFrameFactory.create(16748910,32,0);
       upperN5 = IrFrameFactory.create(16732590,32,0);
       upperO5 = IrFrameFactory.create(16765230,32,0);
       upperP5 = IrFrameFactory.create(16724430,32,0);
       upperQ5 = IrFrameFactory.create(16757070,32,0);
       upperR5 = IrFrameFactory.create(16740750,32,0);
       upperS5 = IrFrameFactory.create(16773390,32,0);
       upperT5 = IrFrameFactory.create(16714230,32,0);
       upperU5 = IrFrameFactory.create(16746870,32,0);
       upperV5 = IrFrameFactory.create(16730550,32,0);
       upperW5 = IrFrameFactory.create(16763190,32,0);
       upperX5 = IrFrameFactory.create(16722390,32,0);
       upperY5 = IrFrameFactory.create(16755030,32,0);
       upperZ5 = IrFrameFactory.create(16738710,32,0);
       
       // lowerA6 takes 16771350, one of the even-valued codes grouped with upperD5 to upperZ5 just
       // above.
       lowerA6 = IrFrameFactory.create(16771350,32,0);
       
       // lowerI5 to lowerZ5 complete the suffix-5 lower set begun by lowerA5 to lowerH5. lowerI5
       // shares 16753245 with upperE4, upperW1 and upperC3, and lowerO5 shares 16769055 with
       // lowerB0.
       lowerI5 = IrFrameFactory.create(16753245,32,0);
       lowerJ5 = IrFrameFactory.create(16736925,32,0);
       lowerK5 = IrFrameFactory.create(16769565,32,0);
       lowerL5 = IrFrameFactory.create(16720605,32,0);
       lowerM5 = IrFrameFactory.create(16712445,32,0);
       lowerN5 = IrFrameFactory.create(16761405,32,0);
       lowerO5 = IrFrameFactory.create(16769055,32,0);
       lowerP5 = IrFrameFactory.create(16754775,32,0);
       lowerQ5 = IrFrameFactory.create(16748655,32,0);
       lowerR5 = IrFrameFactory.create(16738455,32,0);
       lowerS5 = IrFrameFactory.create(16750695,32,0);
       lowerT5 = IrFrameFactory.create(16756815,32,0);
       lowerU5 = IrFrameFactory.create(16724175,32,0);
       lowerV5 = IrFrameFactory.create(16718055,32,0);
       lowerW5 = IrFrameFactory.create(16743045,32,0);
       lowerX5 = IrFrameFactory.create(16716015,32,0);
       lowerY5 = IrFrameFactory.create(16726215,32,0);
       lowerZ5 = IrFrameFactory.create(16734885,32,0);
       
       // upperA5 to upperC5 are the last suffix-5 entries assigned, with codes 16728765, 16730805
       // and 16732845 that step by 2040 from one to the next.
       upperA5 = IrFrameFactory.create(16728765,32,0);
       upperB5 = IrFrameFactory.create(16730805,32,0);
       upperC5 = IrFrameFactory.create(16732845,32,0);
       
       
       
       // lowerS1 to lowerV1 reuse the codes of upperA to upperD (16187647, 16220287, 16203967,
       // 16236607). lowerW1 to lowerY1 reuse those of lowerD0, lowerC0 and lowerA0, and lowerZ1
       // reuses upperL's 16240687.
       lowerS1 = IrFrameFactory.create(16187647,32,0);
       lowerT1 = IrFrameFactory.create(16220287,32,0);
       lowerU1 = IrFrameFactory.create(16203967,32,0);
       lowerV1 = IrFrameFactory.create(16236607,32,0);
       lowerW1 = IrFrameFactory.create(16716015,32,0);
       lowerX1 = IrFrameFactory.create(16748655,32,0);
       lowerY1 = IrFrameFactory.create(16736415,32,0);
       lowerZ1 = IrFrameFactory.create(16240687,32,0);
       
       // The suffix-1 upper block. Its first sixteen codes, upperA1 to upperP1, all come from the
       // suffix-0 lower pool, for example upperA1's 16724175 equals lowerH0's.
       upperA1 = IrFrameFactory.create(16724175,32,0);
       upperB1 = IrFrameFactory.create(16756815,32,0);
       upperC1 = IrFrameFactory.create(16732335,32,0);
       upperD1 = IrFrameFactory.create(16773135,32,0);
       upperE1 = IrFrameFactory.create(16713975,32,0);
       upperF1 = IrFrameFactory.create(16746615,32,0);
       upperG1 = IrFrameFactory.create(16740495,32,0);
       upperH1 = IrFrameFactory.create(16762935,32,0);
       upperI1 = IrFrameFactory.create(16722135,32,0);
       upperJ1 = IrFrameFactory.create(16754775,32,0);
       upperK1 = IrFrameFactory.create(16730295,32,0);
       upperL1 = IrFrameFactory.create(16771095,32,0);
       upperM1 = IrFrameFactory.create(16718055,32,0);
       upperN1 = IrFrameFactory.create(16750695,32,0);
       upperO1 = IrFrameFactory.create(16738455,32,0);
       upperP1 = IrFrameFactory.create(16767015,32,0);
       // upperQ1 to upperZ1 begin a code sequence that lowerW3 through upperZ3 replay later in the
       // same order, starting with 16726725.
       upperQ1 = IrFrameFactory.create(16726725,32,0);
       upperR1 = IrFrameFactory.create(16759365,32,0);
       upperS1 = IrFrameFactory.create(16745085,32,0);
       upperT1 = IrFrameFactory.create(16712445,32,0);
       upperU1 = IrFrameFactory.create(16718565,32,0);
       upperV1 = IrFrameFactory.create(16751205,32,0);
       upperW1 = IrFrameFactory.create(16753245,32,0);
       upperX1 = IrFrameFactory.create(16720605,32,0);
       upperY1 = IrFrameFactory.create(16722645,32,0);
       upperZ1 = IrFrameFactory.create(16755285,32,0);
       
       // lowerA2 to lowerT2 carry the rest of that sequence, which upperG3 to upperZ3 repeat. So
       // upperG3 matches lowerA2 (16749165), upperP3 matches lowerJ2 (16775175) and upperZ3
       // matches lowerT2 (16746615).
       lowerA2 = IrFrameFactory.create(16749165,32,0);
       lowerB2 = IrFrameFactory.create(16716525,32,0);
       lowerC2 = IrFrameFactory.create(16714485,32,0);
       lowerD2 = IrFrameFactory.create(16747125,32,0);
       lowerE2 = IrFrameFactory.create(16757325,32,0);
       lowerF2 = IrFrameFactory.create(16724685,32,0);
       lowerG2 = IrFrameFactory.create(16726215,32,0);
       lowerH2 = IrFrameFactory.create(16758855,32,0);
       lowerI2 = IrFrameFactory.create(16742535,32,0);
       lowerJ2 = IrFrameFactory.create(16775175,32,0);
       lowerK2 = IrFrameFactory.create(16718055,32,0);
       lowerL2 = IrFrameFactory.create(16750695,32,0);
       lowerM2 = IrFrameFactory.create(16734375,32,0);
       lowerN2 = IrFrameFactory.create(16767015,32,0);
       lowerO2 = IrFrameFactory.create(16722135,32,0);
       lowerP2 = IrFrameFactory.create(16754775,32,0);
       lowerQ2 = IrFrameFactory.create(16738455,32,0);
       lowerR2 = IrFrameFactory.create(16771095,32,0);
       lowerS2 = IrFrameFactory.create(16713975,32,0);
       lowerT2 = IrFrameFactory.create(16746615,32,0);
       lowerU2 = IrFrameFactory.create(16730295,32,0);
       lowerV2 = IrFrameFactory.create(16762935,32,0);
       lowerW2 = IrFrameFactory.create(16724175,32,0);
       lowerX2 = IrFrameFactory.create(16756815,32,0);
       lowerY2 = IrFrameFactory.create(16740495,32,0);
       lowerZ2 = IrFrameFactory.create(16773135,32,0);
       
       // upperA2 to upperH2 reuse suffix-0 lower codes and the codes of upperY and upperZ. From
       // upperI2 onward the literals turn negative.
       upperA2 = IrFrameFactory.create(16716015,32,0);
       upperB2 = IrFrameFactory.create(16748655,32,0);
       upperC2 = IrFrameFactory.create(16732335,32,0);
       upperD2 = IrFrameFactory.create(16764975,32,0);
       upperE2 = IrFrameFactory.create(16720095,32,0);
       upperF2 = IrFrameFactory.create(16752735,32,0);
       upperG2 = IrFrameFactory.create(16736415,32,0);
       upperH2 = IrFrameFactory.create(16769055,32,0);
       // upperI2 through lowerV3 pass negative int literals, all between -16776451 and -16713721.
       // This class passes them to create without any conversion.
       upperI2 = IrFrameFactory.create(-16762171,32,0);
       upperJ2 = IrFrameFactory.create(-16729531,32,0);
       upperK2 = IrFrameFactory.create(-16743811,32,0);
       upperL2 = IrFrameFactory.create(-16776451,32,0);
       upperM2 = IrFrameFactory.create(-16770331,32,0);
       upperN2 = IrFrameFactory.create(-16737691,32,0);
       upperO2 = IrFrameFactory.create(-16735651,32,0);
       upperP2 = IrFrameFactory.create(-16768291,32,0);
       upperQ2 = IrFrameFactory.create(-16766251,32,0);
       upperR2 = IrFrameFactory.create(-16733611,32,0);
       upperS2 = IrFrameFactory.create(-16739731,32,0);
       upperT2 = IrFrameFactory.create(-16772371,32,0);
       upperU2 = IrFrameFactory.create(-16774411,32,0);
       upperV2 = IrFrameFactory.create(-16741771,32,0);
       upperW2 = IrFrameFactory.create(-16731571,32,0);
       upperX2 = IrFrameFactory.create(-16764211,32,0);
       upperY2 = IrFrameFactory.create(-16762681,32,0);
       upperZ2 = IrFrameFactory.create(-16730041,32,0);
       
       // lowerA3 to lowerV3 keep the negative codes of the previous run. Each negative literal in
       // the method appears exactly once, so none of these entries shares its arguments with
       // another.
       lowerA3 = IrFrameFactory.create(-16746361,32,0);
       lowerB3 = IrFrameFactory.create(-16713721,32,0);
       lowerC3 = IrFrameFactory.create(-16770841,32,0);
       lowerD3 = IrFrameFactory.create(-16738201,32,0);
       lowerE3 = IrFrameFactory.create(-16754521,32,0);
       lowerF3 = IrFrameFactory.create(-16721881,32,0);
       lowerG3 = IrFrameFactory.create(-16766761,32,0);
       lowerH3 = IrFrameFactory.create(-16734121,32,0);
       lowerI3 = IrFrameFactory.create(-16750441,32,0);
       lowerJ3 = IrFrameFactory.create(-16717801,32,0);
       lowerK3 = IrFrameFactory.create(-16774921,32,0);
       lowerL3 = IrFrameFactory.create(-16742281,32,0);
       lowerM3 = IrFrameFactory.create(-16758601,32,0);
       lowerN3 = IrFrameFactory.create(-16725961,32,0);
       lowerO3 = IrFrameFactory.create(-16764721,32,0);
       lowerP3 = IrFrameFactory.create(-16732081,32,0);
       lowerQ3 = IrFrameFactory.create(-16740241,32,0);
       lowerR3 = IrFrameFactory.create(-16715761,32,0);
       lowerS3 = IrFrameFactory.create(-16748401,32,0);
       lowerT3 = IrFrameFactory.create(-16772881,32,0);
       lowerU3 = IrFrameFactory.create(-16756561,32,0);
       lowerV3 = IrFrameFactory.create(-16723921,32,0);
       // From lowerW3 the codes are positive again, and this run through upperZ3 repeats the
       // upperQ1-to-lowerT2 sequence: lowerW3 matches upperQ1's 16726725, and upperA3 matches
       // upperU1's 16718565.
       lowerW3 = IrFrameFactory.create(16726725,32,0);
       lowerX3 = IrFrameFactory.create(16759365,32,0);
       lowerY3 = IrFrameFactory.create(16745085,32,0);
       lowerZ3 = IrFrameFactory.create(16712445,32,0);
       
       upperA3 = IrFrameFactory.create(16718565,32,0);
       upperB3 = IrFrameFactory.create(16751205,32,0);
       upperC3 = IrFrameFactory.create(16753245,32,0);
       upperD3 = IrFrameFactory.create(16720605,32,0);
       upperE3 = IrFrameFactory.create(16722645,32,0);
       upperF3 = IrFrameFactory.create(16755285,32,0);
       upperG3 = IrFrameFactory.create(16749165,32,0);
       upperH3 = IrFrameFactory.create(16716525,32,0);
       upperI3 = IrFrameFactory.create(16714485,32,0);
       upperJ3 = IrFrameFactory.create(16747125,32,0);
       upperK3 = IrFrameFactory.create(16757325,32,0);
       upperL3 = IrFrameFactory.create(16724685,32,0);
       upperM3 = IrFrameFactory.create(16726215,32,0);
       upperN3 = IrFrameFactory.create(16758855,32,0);
       upperO3 = IrFrameFactory.create(16742535,32,0);
       upperP3 = IrFrameFactory.create(16775175,32,0);
       upperQ3 = IrFrameFactory.create(16718055,32,0);
       upperR3 = IrFrameFactory.create(16750695,32,0);
       upperS3 = IrFrameFactory.create(16734375,32,0);
       upperT3 = IrFrameFactory.create(16767015,32,0);
       upperU3 = IrFrameFactory.create(16722135,32,0);
       upperV3 = IrFrameFactory.create(16754775,32,0);
       upperW3 = IrFrameFactory.create(16738455,32,0);
       upperX3 = IrFrameFactory.create(16771095,32,0);
       upperY3 = IrFrameFactory.create(16713975,32,0);
       upperZ3 = IrFrameFactory.create(16746615,32,0);
       
       // lowerA4 to lowerJ4 take codes from the suffix-0 pool in yet another order. For example,
       // lowerA4 gets lowerU0's 16730295 and lowerG4 gets lowerD0's 16716015.
       lowerA4 = IrFrameFactory.create(16730295,32,0);
       lowerB4 = IrFrameFactory.create(16762935,32,0);
       lowerC4 = IrFrameFactory.create(16724175,32,0);
       lowerD4 = IrFrameFactory.create(16756815,32,0);
       lowerE4 = IrFrameFactory.create(16740495,32,0);
       lowerF4 = IrFrameFactory.create(16773135,32,0);
       lowerG4 = IrFrameFactory.create(16716015,32,0);
       lowerH4 = IrFrameFactory.create(16748655,32,0);
       lowerI4 = IrFrameFactory.create(16732335,32,0);
       lowerJ4 = IrFrameFactory.create(16764975,32,0);
       
       // lowerK4 to lowerZ4, then upperA4 to upperD4, reuse the codes of upperA to upperT in
       // declaration order. So lowerK4 matches upperA (16187647), lowerO4 matches upperE
       // (16195807) and upperD4 matches upperT (16238647).
       lowerK4 = IrFrameFactory.create(16187647,32,0);
       lowerL4 = IrFrameFactory.create(16220287,32,0);
       lowerM4 = IrFrameFactory.create(16203967,32,0);  
       lowerN4 = IrFrameFactory.create(16236607,32,0);
       lowerO4 = IrFrameFactory.create(16195807,32,0);
       lowerP4 = IrFrameFactory.create(16228447,32,0);
       lowerQ4 = IrFrameFactory.create(16212127,32,0);
       lowerR4 = IrFrameFactory.create(16244767,32,0);
       lowerS4 = IrFrameFactory.create(16191727,32,0);
       lowerT4 = IrFrameFactory.create(16224367,32,0);
       lowerU4 = IrFrameFactory.create(16208047,32,0);
       lowerV4 = IrFrameFactory.create(16240687,32,0);
       lowerW4 = IrFrameFactory.create(16199887,32,0);
       lowerX4 = IrFrameFactory.create(16232527,32,0);
       lowerY4 = IrFrameFactory.create(16216207,32,0);
       lowerZ4 = IrFrameFactory.create(16248847,32,0);
       // upperA4 to upperD4 are the last assignments in the method. With them the suffix-4 upper
       // set is complete, since upperE4 to upperJ4 and upperK4 to upperZ4 were assigned earlier.
       upperA4 = IrFrameFactory.create(16189687,32,0);
       upperB4 = IrFrameFactory.create(16222327,32,0);
       upperC4 = IrFrameFactory.create(16206007,32,0);
       upperD4 = IrFrameFactory.create(16238647,32,0);
	}
	
}
