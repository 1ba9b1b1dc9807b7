/*
 * Builds and holds, in static fields, a fixed catalogue of remote skins together with each skin's
 * favourite state, which is read from and written to a SettingsStore. initSkins runs once per
 * process. It builds every RemoteButtonHandler from parallel tables of tile flags, float geometry,
 * ConstantTable IrFrame fields and TileIcon lists, and appends each to skins. It then inserts a
 * database row for any skin position that lacks one and fills the allSkinIds, visibleSkinIds and
 * visibleSkins caches. The lookup methods convert between a skin's position number and its index
 * in the full or the visible list, and several of them fill a null cache on first use.
 * setSkinFlags and setMode copy shared flags onto every skin or into ledEnabled.
 */
package com.obvelio.vrgb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.util.ArrayList;

import app.constants.ConstantTable;
import app.remote.IrFrame;
import app.remote.SettingsStore;
import app.remote.RemoteEntry;
import app.remote.TileIcon;

/**
 * Abstract and made only of static members, so it is never instantiated; every caller reaches the
 * shared lists and flags through the class name.
 */
public abstract class SkinRegistry
{

	/**
	 * All skins in the order initSkins adds them. A list index here is what getSkin takes, not the
	 * position passed first to each RemoteButtonHandler.
	 */
	public static ArrayList<RemoteButtonHandler> skins;
	/**
	 * Cache of the handler objects whose positions appear in visibleSkinIds, kept in skins order.
	 * It stays null until initSkins or getVisibleSkin fills it. getVisibleSkin returns entries
	 * from it as they are, so it reflects the favourite flags as they were at its last fill, not
	 * the store's current rows.
	 */
	public static ArrayList<RemoteButtonHandler> visibleSkins;
	/**
	 * Cache of the positions whose stored row has faved equal to 1, in skins order, and never
	 * empty once filled. getVisibleSkins and indexOfSkin(id, true) fill it when they find it null.
	 * visibleSkins is derived from this list, so refill this one first whenever both are
	 * refreshed.
	 */
	public static ArrayList<Integer> visibleSkinIds;
	/*
	 * All skin ids
	 */
	public static ArrayList<Integer> allSkinIds;
	/**
	 * Created by the first initSkins call from the Context passed to it and kept in this static
	 * field. getVisibleSkinIds queries it once per skin, and initSkins writes rows through its
	 * writable database for positions that have none.
	 */
	public static SettingsStore skinDatabase;
	
	/**
	 * Derived from mode only inside setMode, so assigning SkinRegistry.mode directly leaves this
	 * flag at its old value.
	 */
	public static boolean ledEnabled;
	
	public static boolean skinsChanged;
	
	public static boolean cacheReady;
	
	/**
	 * Once-only guard for initSkins. While it is true, later calls return at once, without
	 * rebuilding skins or creating another SettingsStore.
	 */
	public static boolean initialized;
	
	public static boolean refreshNeeded;
	
	/**
	 * Set while a remote button is pressed; VibrateTask vibrates only while it is set.
	 */
	public static boolean skinLocked;
	
	/**
	 * mode starts at 4 (no trial date known), matching ledEnabled false, until onCreate or
	 * checkLicense sets it. checkLicense skips modes 2 and 3, so a start at 2 would leave every
	 * install unchecked.
	 */
	public static int mode = 4;
	
	/**
	 * Builds a new list on every call, holding each skin's position number in skins order. After
	 * initSkins the result is 1, 2, 3, 4, 8, 9, 10, 5, 6 and then 11 to 23. A list index equals
	 * position minus one only for the first four skins. skins must be non-null, which means
	 * initSkins must have run first.
	 */
	public static ArrayList<Integer> getSkinIds() 
	{
		ArrayList<Integer> res = new ArrayList<Integer>();
		
		for (int i = 0; i < skins.size(); i++) 
		{
			res.add(skins.get(i).position);
		}
		
		return res;
	}
	
	public static ArrayList<Integer> getVisibleSkinIds() 
	{
		ArrayList<Integer> res = new ArrayList<Integer>();
		
		for (int i = 0; i < skins.size(); i++) 
		{
			// Reads the skin's stored row on each pass, one store lookup per skin. The result is
			// dereferenced at once, so every position must already have a row. initSkins inserts
			// rows for positions without one before its first call to this method. Any faved value
			// other than 1 counts as hidden.
			boolean available = skinDatabase.findRemote(skins.get(i).position).faved == 1;
			
			if(available) res.add(skins.get(i).position);
		}
		
		// at least the first skin stays visible
		if(res.isEmpty()) res.add(skins.get(0).position);
		
		// Worked example: if only positions 5 and 8 have faved 1, the result is [8, 5]. The loop
		// follows skins order, and 8 sits at index 4 while 5 sits at index 7. If no row is
		// favourited, the result is [1], taken from the first list entry.
		return res;
	}
	
	/**
	 * Returns the handler objects whose positions are in visibleSkinIds, walking skins so that the
	 * result keeps list order. It reads the cached ids rather than the store, so its output
	 * changes only when visibleSkinIds is replaced.
	 */
	public static ArrayList<RemoteButtonHandler> getVisibleSkins()
	{
		// Fills the id cache on first use. A list that is already filled is reused even if rows
		// have changed since.
		if(visibleSkinIds == null)
		{
			visibleSkinIds = getVisibleSkinIds();
		}
		
		ArrayList<RemoteButtonHandler> res = new ArrayList<RemoteButtonHandler>();
		
		for(int i = 0; i < skins.size(); i++) 
		{
			
			// ArrayList.contains scans the id list from the start, so this loop runs in quadratic
			// time over the 22 skins that initSkins adds. With ids [8, 5], it picks the handlers
			// at list indexes 4 and 7, in that order.
			boolean visible = visibleSkinIds.contains(skins.get(i).position);
			
			if(visible) res.add(skins.get(i));
		}
		
		return res;
	}
	
	
	/**
	 * Gives the index of a position in the full list, or -1 when no skin has that position. For
	 * example, 8 gives 4, 5 gives 7 and 7 gives -1. Unlike indexOfSkin, it reads allSkinIds
	 * without filling it, so allSkinIds must already have been set by initSkins or by
	 * indexOfSkin(id, false).
	 */
	public static int indexOfSkinId(int id){
		return allSkinIds.indexOf(id);
	}
	
	/*
	 * True for visible, false for all
	 */
	public static int indexOfSkin(int id, boolean visible){
		// With visible set to true, the result is an index into the visible list, the same list
		// getVisibleSkin indexes. For example, if visibleSkinIds is [1, 8, 5], id 5 gives 2, while
		// its full-list index is 7. A position that is not visible gives -1.
		if(visible)
		{
			if(visibleSkinIds == null)
			{
				visibleSkinIds = getVisibleSkinIds();
			}
			
			return visibleSkinIds.indexOf(id);
		}
		else
		{
			// Returns the same value as indexOfSkinId, but first builds allSkinIds if it is still
			// null.
			if(allSkinIds == null)
			{
				allSkinIds = getSkinIds();
			}
			
			return allSkinIds.indexOf(id);
		}
	}

	/**
	 * Takes a list index, not a position: getSkin(4) returns the skin with position 8. An index
	 * outside 0 to 21, including a -1 passed on from a failed indexOfSkin, makes ArrayList.get
	 * throw an IndexOutOfBoundsException.
	 */
	public static RemoteButtonHandler getSkin(int index)
	{
		return skins.get(index);
	}
	
	/*
	 * Returns visible skin
	 */
	public static RemoteButtonHandler getVisibleSkin(int index)
	{
		// Fills visibleSkins on first use. The index refers to the visible list, so it must come
		// from indexOfSkin(id, true), never from a getSkin index.
		if(visibleSkins == null) visibleSkins = getVisibleSkins();
		return visibleSkins.get(index);
	}
	
	/**
	 * On the first call it builds the whole skin list from the tables below, syncs the database
	 * rows and fills the three caches. Every later call returns at once, even when it passes a
	 * different Context.
	 */
	public static void initSkins(Context context)
	{

		if (!initialized)
		{
			// A fresh list is made on each attempt. The blocks below append to it one by one, so
			// the order of the add calls is the list order that every index-based method depends
			// on.
			skins = new ArrayList<RemoteButtonHandler>();
			// The store is made from this call's Context and kept in the static field. Both the
			// sync step and getVisibleSkinIds use it later in this method.
			skinDatabase = new SettingsStore(context);
			
			
			/*
			 * Ids
			 */

			// Initialize the static idTable
			ConstantTable.initTable();

			/*
			 * skin1
			 */
			{
				// ConstantTable.initTable has already run above, before any ConstantTable field is
				// read into a frame array. Each block below follows one pattern: a tile flag
				// array, three float geometry arrays, an IrFrame array and a TileIcon list, all of
				// one length, plus two sequence arrays. Here that length is 26, with the first
				// four flags false and the other 22 true.
				final boolean rgb1[] = new boolean[] { 
						false, false, false, false,
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true, 
						true, true };

				/* cols */
				final float rgb1_binder_col1[] = new float[] { 
						16.31f, 16.31f, 16.31f, 16.31f, 
						16.31f, 16.31f, 16.31f, 16.31f, 
						16.31f, 16.31f, 16.31f, 16.31f, 
						16.31f, 16.31f, 16.31f, 16.31f, 
						16.31f, 16.31f, 16.31f, 16.31f, 
						15.52f, 15.52f, 16.31f, 16.31f,
						15.52f, 15.52f };

				/* rows */
				final float rgb1_binder_row4[] = new float[] { 
						79.89f, 20.25f, 60.01f, 79.89f,
						20.25f, 40.13f, 60.01f, 79.89f, 
						20.25f, 40.13f, 60.01f, 79.89f, 
						20.25f, 40.13f, 60.01f, 79.89f, 
						20.25f, 40.13f, 60.01f, 79.89f, 
						50.07f, 20.25f, 40.85f, 59.28f, 
						79.89f, 50.07f};

				/* rows line */
				final float rgb1_binder_stepY[] = new float[] {
						9.15f, 18.31f, 18.31f, 18.31f, 
						27.44f, 27.44f, 27.44f, 27.44f,
						36.59f, 36.59f, 36.59f, 36.59f, 
						45.73f, 45.73f, 45.73f, 45.73f, 
						54.88f, 54.88f, 54.88f, 54.88f, 
						63.50f, 77.05f, 77.05f, 77.05f,
						77.05f, 90.61f };

				final IrFrame rgb1_binder_frames[] = { 
						ConstantTable.lowerA, ConstantTable.lowerD,	ConstantTable.lowerC, ConstantTable.lowerB, 
						
						ConstantTable.lowerX, ConstantTable.lowerW, ConstantTable.lowerV, ConstantTable.lowerU, 
						ConstantTable.lowerT, ConstantTable.lowerS, ConstantTable.lowerR, ConstantTable.lowerQ,
						ConstantTable.lowerP, ConstantTable.lowerO, ConstantTable.lowerN, ConstantTable.lowerM, 
						
						ConstantTable.lowerI, ConstantTable.lowerJ, ConstantTable.lowerK, ConstantTable.lowerL, 
						ConstantTable.lowerE, ConstantTable.lowerG, ConstantTable.lowerY, ConstantTable.lowerZ,
						ConstantTable.lowerH, ConstantTable.lowerF };

				// Holds 26 icons. Twenty-two are drawable resources, and four are built from three
				// ints and a float, at indexes 20, 21, 24 and 25. These are the same four indexes
				// that take the narrower 15.52 col above.
				ArrayList<TileIcon> rgb1_binder_icons = new ArrayList<>();
				
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id1));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id2));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id3));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id4));

				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id5));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id6));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id7));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id8));
				
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id9));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id10));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id11));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id12));
				
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id13));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id14));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id15));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id16));

				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id17));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id18));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id19));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id20));

				rgb1_binder_icons.add(new TileIcon(241, 28, 26, 0.0f));//Red
				rgb1_binder_icons.add(new TileIcon(15, 19, 241, 0.0f));//Blue
				
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id23));
				rgb1_binder_icons.add(new TileIcon(R.drawable.remote_button_id24));
				
				rgb1_binder_icons.add(new TileIcon(237, 174, 13, 0.0f));//Orange
				rgb1_binder_icons.add(new TileIcon(82, 233, 6, 0.0f));//Lght Green
				
				// SIZE is declared again in each block, always as 99. That is larger than any
				// array length in this class, the largest being 44, and every seqD ends with it.
				final int SIZE = 99;
				// seqU holds the first two entries of seqD. The other seqD entries, 1, 2 and 6,
				// are all below 26, this skin's array length.
				int rgb1_binder_seqU[] = new int[] { 0, 3 };
				int rgb1_binder_seqD[] = new int[] { 0, 3, 1, 2, 6, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(1, "iDual Max", R.drawable.remote_skin_idual_max, rgb1_binder_icons,
						rgb1_binder_col1, rgb1_binder_row4, rgb1_binder_stepY, rgb1_binder_frames, rgb1,
						rgb1_binder_seqU, rgb1_binder_seqD);

				// The order of these add calls fixes the list order. The position passed first to
				// RemoteButtonHandler does not follow it: this one is 1, but later 8, 9 and 10 are
				// added before 5 and 6, and 7 is never used.
				skins.add(binder);
			}

			/*
			 * skin2
			 */
			{
				// Position 2, second in the list, with 17 entries per array: four false flags,
				// then 13 true.
				final boolean rgb2[] = new boolean[] {
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true,
						true, true, true, true, 
						true};

				/* cols */
				final float rgb2_binder_col2[] = new float[] {
						16.31f, 16.31f, 16.31f, 16.31f, 
						16.31f, 16.31f, 16.31f, 16.31f, 
						16.31f, 16.31f, 16.31f, 16.31f,
						16.31f, 16.31f, 16.31f, 16.31f,
						16.31f };

				/* rows */
				final float rgb2_binder_row2[] = new float[] {
						79.89f, 20.25f, 60.01f, 79.89f, 
						20.25f, 40.13f, 60.01f, 79.89f, 
						20.25f, 50.07f, 79.89f, 29.46f, 
						50.07f, 70.67f, 20.25f, 50.06f, 
						79.89f };

				/* rows steps */
				final float rgb2_binder_stepY[] = new float[] {
						11.42f, 23.11f, 23.11f, 23.11f, 
						34.80f, 34.80f, 34.80f, 34.80f,
						46.50f, 46.50f, 46.50f, 58.19f,
						58.19f, 58.19f, 69.88f, 69.88f, 69.88f };

				// The geometry above ends in lines of three tiles. stepY 46.50 covers indexes 8 to
				// 10 at rows 20.25, 50.07 and 79.89. stepY 58.19 covers 11 to 13 at rows 29.46,
				// 50.07 and 70.67. stepY 69.88 covers 14 to 16. The frames are a 17-entry subset
				// of the first skin's fields, so both skins share, for example, lowerA at index 0.
				final IrFrame rgb2_binder_frames[] = {
						ConstantTable.lowerA, ConstantTable.lowerD, ConstantTable.lowerC, ConstantTable.lowerB,
						ConstantTable.lowerX, ConstantTable.lowerW, ConstantTable.lowerV,
						
						ConstantTable.lowerT, 
						ConstantTable.lowerL, ConstantTable.lowerE, ConstantTable.lowerK,
						ConstantTable.lowerG, ConstantTable.lowerN, ConstantTable.lowerH, 
						ConstantTable.lowerJ, ConstantTable.lowerF, ConstantTable.lowerI };

				// The upper eight icons are drawables. From index 8 on, drawables alternate with
				// colour tiles built from three ints and 1.8f, and those colour tiles sit at
				// indexes 9, 11, 13 and 15.
				ArrayList<TileIcon> rgb2_binder_icons = new ArrayList<>();
				
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id1));
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id2));
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id3));
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id4));
				
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id5));
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id6));
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id7));
				
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id9));
				
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id25));
				rgb2_binder_icons.add(new TileIcon(228, 58, 67, 1.8f));//Red mine
				
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id26));
				rgb2_binder_icons.add(new TileIcon(29, 67, 145, 1.8f));//Blue mine
				
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id27));
				rgb2_binder_icons.add(new TileIcon(241, 229, 8, 1.8f));//Yellow mine
				
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id28));
				rgb2_binder_icons.add(new TileIcon(55, 173, 74, 1.8f));//Green mine
				
				rgb2_binder_icons.add(new TileIcon(R.drawable.remote_button_id29));
				
				final int SIZE = 99;
				// Uses the same sequence values as the first skin: seqU {0, 3}, and seqD 0, 3, 1,
				// 2, 6 followed by SIZE. Every entry before SIZE is below this skin's 17-entry
				// length.
				int rgb2_binder_seqU[] = new int[] { 0, 3 };
				int rgb2_binder_seqD[] = new int[] { 0, 3, 1, 2, 6, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(2, "iDual Jedi", R.drawable.remote_skin_idual_mine, rgb2_binder_icons,
						rgb2_binder_col2, rgb2_binder_row2, rgb2_binder_stepY, rgb2_binder_frames, rgb2,
						rgb2_binder_seqU, rgb2_binder_seqD);

				// Second entry, list index 1, position 2.
				skins.add(binder);
			}

			/*
			 * skin3
			 */
			{
				// Position 3, with 11 entries per array: four false flags, then seven true. Its
				// row and stepY values repeat the first 11 values of position 2.
				final boolean rgb3[] = new boolean[] { 
						false, false, false, false,
						true, true, true, true, 
						true, true, true };

				/* cols */
				final float rgb3_binder_col3[] = new float[] {
						16.31f, 16.31f, 16.31f, 16.31f, 
						16.31f, 16.31f, 16.31f, 16.31f, 
						16.31f, 16.31f, 16.31f };

				/* rows1 */
				final float rgb3_binder_row3[] = new float[] {
						79.89f, 20.25f, 60.01f, 79.89f, 
						20.25f, 40.13f, 60.01f, 79.89f,
						20.25f, 50.07f, 79.89f };

				/* rows steps */
				final float rgb3_binder_stepY[] = new float[] {
						11.42f,	23.11f, 23.11f,	23.11f,
						34.8f, 34.8f, 34.8f, 34.8f, 
						46.5f, 46.5f, 46.5f };

				// The frames are the first skin's first eleven with lowerS removed: A, D, C, B, X,
				// W, V, U, T, R, Q.
				final IrFrame rgb3_binder_frames[] = {
						ConstantTable.lowerA, ConstantTable.lowerD, ConstantTable.lowerC, ConstantTable.lowerB,
						ConstantTable.lowerX, ConstantTable.lowerW, ConstantTable.lowerV, ConstantTable.lowerU,
						ConstantTable.lowerT, ConstantTable.lowerR, ConstantTable.lowerQ };

				// In the first skin, drawable id10 and frame lowerS both sit at index 9. This skin
				// leaves both of them out, so it runs id1 to id9 and then id11 and id12.
				ArrayList<TileIcon> rgb3_binder_icons = new ArrayList<>();
				
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id1));		
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id2));
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id3));
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id4));
				
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id5));
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id6));
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id7));
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id8));
				
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id9));
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id11));
				rgb3_binder_icons.add(new TileIcon(R.drawable.remote_button_id12));
				
				final int SIZE = 99;
				int rgb3_binder_seqU[] = new int[] { 0, 3 };
				// Same seqD as positions 1 and 2. Its largest entry before SIZE, 6, is below this
				// skin's 11 entries.
				int rgb3_binder_seqD[] = new int[] { 0, 3, 1, 2, 6, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(3, "iDual Whites", R.drawable.remote_skin_idual_whites, rgb3_binder_icons,
						rgb3_binder_col3, rgb3_binder_row3, rgb3_binder_stepY, rgb3_binder_frames, rgb3,
						rgb3_binder_seqU, rgb3_binder_seqD);

				// Third entry, list index 2. Up to this point, every list index is its position
				// minus one.
				skins.add(binder);
			}

			/*
			 * skin4
			 */
			{
				// Position 4, with 24 entries per array laid out as six lines of four: four false
				// flags, then 20 true.
				final boolean gen_a24[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true };

				/* cols */
				final float gen_a24_binder_col[] = new float[] {
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float gen_a24_binder_row4[] = new float[] {
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float gen_a24_binder_stepY[] = new float[] {
						20.83f,	20.83f,	20.83f,	20.83f,
						32.49f,	32.49f,	32.49f,	32.49f, 
						44.14f,	44.14f, 44.14f,	44.14f, 
						55.80f,	55.80f, 55.80f,	55.80f, 
						67.45f, 67.45f, 67.45f, 67.45f,
						79.11f, 79.11f, 79.11f, 79.11f };
				
				// The geometry above repeats per line of four. Rows are 18.04, 39.35, 60.65 and
				// 81.96, where the outer pair and the inner pair each sum to 100. stepY rises by
				// about 11.65 per line, from 20.83 to 79.11, and col is 15.83 throughout. The
				// frames are upperA to upperX in alphabetical order.
				final IrFrame gen_a24_binder_frames[] = { 
						ConstantTable.upperA, ConstantTable.upperB, ConstantTable.upperC, ConstantTable.upperD,
						ConstantTable.upperE, ConstantTable.upperF, ConstantTable.upperG, ConstantTable.upperH, 
						ConstantTable.upperI, ConstantTable.upperJ, ConstantTable.upperK, ConstantTable.upperL, 
						ConstantTable.upperM, ConstantTable.upperN, ConstantTable.upperO, ConstantTable.upperP, 
						ConstantTable.upperQ, ConstantTable.upperR, ConstantTable.upperS, ConstantTable.upperT,
						ConstantTable.upperU, ConstantTable.upperV, ConstantTable.upperW, ConstantTable.upperX };

				// The first eight icons are drawables g1 to g8. After that, each line holds three
				// colour tiles, made from a hex string and 0.9f, and one drawable in its fourth
				// column, at indexes 11, 15, 19 and 23.
				ArrayList<TileIcon> gen_a24_binder_icons = new ArrayList<>();
				
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g1));
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g2));
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g3));
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g4));
				
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g5));
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g6));
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g7));
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g8));
				
				gen_a24_binder_icons.add(new TileIcon("#CC3A27", 0.9f));//Red
				gen_a24_binder_icons.add(new TileIcon("#69CC7C", 0.9f));//Green
				gen_a24_binder_icons.add(new TileIcon("#1E71BF", 0.9f));//Blue
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g12));
				
				gen_a24_binder_icons.add(new TileIcon("#D95832", 0.9f));//Orange
				gen_a24_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Water 4
				gen_a24_binder_icons.add(new TileIcon("#3E2F58", 0.9f));//Violet
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g16));
				
				gen_a24_binder_icons.add(new TileIcon("#ED8525", 0.9f));//Light orange
				gen_a24_binder_icons.add(new TileIcon("#2E8397", 0.9f));//Water 2
				gen_a24_binder_icons.add(new TileIcon("#653260", 0.9f));//Violet 2
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g20));
				
				gen_a24_binder_icons.add(new TileIcon("#EBC51C", 0.9f));//Yellow
				gen_a24_binder_icons.add(new TileIcon("#1D6D92", 0.9f));//Water 3
				gen_a24_binder_icons.add(new TileIcon("#A8468F", 0.9f));//Violet 3
				gen_a24_binder_icons.add(new TileIcon(R.drawable.remote_button_g24));
				
				final int SIZE = 99;
				// The sequences differ from the first three skins: seqU is {3, 2}, and seqD starts
				// 3, 2, 1, 0 and then 7, which is below 24.
				final int gen_a24_binder_seqU[] = new int[] { 3, 2 };
				final int gen_a24_binder_seqD[] = new int[] { 3, 2, 1, 0, 7, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(4, "Generic 24, A", R.drawable.remote_skin_24_gen_a, gen_a24_binder_icons,
						gen_a24_binder_col, gen_a24_binder_row4, gen_a24_binder_stepY, gen_a24_binder_frames, gen_a24,
						gen_a24_binder_seqU, gen_a24_binder_seqD);

				// Fourth entry, list index 3. This is the last skin whose index is its position
				// minus one.
				skins.add(binder);
			}

			/*
			 * skinB24
			 */
			{
				// Position 8, added fifth. Its flag and three geometry arrays hold the same values
				// as position 4.
				final boolean gen_b24[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true };

				/* cols */
				final float gen_b24_binder_col[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float gen_b24_binder_row4[] = new float[] {
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float gen_b24_binder_stepY[] = new float[] {
						20.83f,	20.83f, 20.83f,	20.83f, 
						32.49f,	32.49f, 32.49f,	32.49f, 
						44.14f,	44.14f, 44.14f,	44.14f, 
						55.80f,	55.80f, 55.80f,	55.80f, 
						67.45f,	67.45f, 67.45f,	67.45f, 
						79.11f,	79.11f, 79.11f,	79.11f };

				// These are the same 24 ConstantTable fields, in the same order, as position 4, so
				// both skins hold the same frame objects at each index. The two skins differ only
				// in their icons and in the fifth seqD entry.
				final IrFrame gen_b24_binder_frames[] = { 
						ConstantTable.upperA, ConstantTable.upperB, ConstantTable.upperC, ConstantTable.upperD,
						ConstantTable.upperE, ConstantTable.upperF, ConstantTable.upperG, ConstantTable.upperH, 
						ConstantTable.upperI, ConstantTable.upperJ, ConstantTable.upperK, ConstantTable.upperL, 
						ConstantTable.upperM, ConstantTable.upperN, ConstantTable.upperO, ConstantTable.upperP, 
						ConstantTable.upperQ, ConstantTable.upperR, ConstantTable.upperS, ConstantTable.upperT,
						ConstantTable.upperU, ConstantTable.upperV, ConstantTable.upperW, ConstantTable.upperX };

				// All 24 icons are drawables, b1 to b24; this skin has no colour tiles.
				ArrayList<TileIcon> gen_b24_binder_icons = new ArrayList<>();
				
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b1));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b2));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b3));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b4));
				
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b5));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b6));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b7));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b8));
				
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b9));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b10));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b11));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b12));
				
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b13));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b14));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b15));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b16));
				
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b17));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b18));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b19));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b20));
				
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b21));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b22));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b23));
				gen_b24_binder_icons.add(new TileIcon(R.drawable.remote_button_b24));
				
				final int SIZE = 99;
				final int gen_b24_binder_seqU[] = new int[] { 3, 2 };
				// The fifth seqD entry is 4, where position 4 uses 7; all the other sequence
				// entries match.
				final int gen_b24_binder_seqD[] = new int[] {3, 2, 1, 0, 4, SIZE};

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(8, "Generic 24, B", R.drawable.remote_skin_24_gen_b, gen_b24_binder_icons,
						gen_b24_binder_col, gen_b24_binder_row4, gen_b24_binder_stepY, gen_b24_binder_frames, gen_b24,
						gen_b24_binder_seqU, gen_b24_binder_seqD);

				// This skin is added fifth (index 4) but numbered 8. From here on, list index and
				// skin position diverge, so convert with indexOfSkin rather than by arithmetic.
				skins.add(binder);
			}

			/*
			 * Osram24
			 */
			{
				// Position 9, sixth in the list at index 5. Its flags and geometry repeat the
				// 24-tile layout of position 4.
				final boolean os24[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true };

				/* cols */
				final float os24_binder_col[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float os24_binder_row4[] = new float[] {
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float os24_binder_stepY[] = new float[] {
						20.83f,	20.83f, 20.83f,	20.83f, 
						32.49f,	32.49f, 32.49f,	32.49f, 
						44.14f,	44.14f, 44.14f,	44.14f, 
						55.80f,	55.80f, 55.80f,	55.80f, 
						67.45f,	67.45f, 67.45f,	67.45f, 
						79.11f,	79.11f, 79.11f,	79.11f };

				// The frames are lowerW0 to lowerZ0 followed by upperA0 to upperT0, none of which
				// appear in positions 4 or 8.
				final IrFrame os24_binder_frames[] = {
						ConstantTable.lowerW0, ConstantTable.lowerX0, ConstantTable.lowerY0, ConstantTable.lowerZ0,
						ConstantTable.upperA0, ConstantTable.upperB0, ConstantTable.upperC0, ConstantTable.upperD0, 
						ConstantTable.upperE0, ConstantTable.upperF0, ConstantTable.upperG0, ConstantTable.upperH0, 
						ConstantTable.upperI0, ConstantTable.upperJ0, ConstantTable.upperK0, ConstantTable.upperL0,
						ConstantTable.upperM0, ConstantTable.upperN0, ConstantTable.upperO0, ConstantTable.upperP0, 
						ConstantTable.upperQ0, ConstantTable.upperR0, ConstantTable.upperS0, ConstantTable.upperT0 };

				// g1 to g8 are reused from position 4. os12, os16, os20 and os24 fill the fourth
				// column of each colour line.
				ArrayList<TileIcon> os24_binder_icons = new ArrayList<>();
				
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_g1));
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_g2));
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_g3));
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_g4));
				
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_g5));
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_g6));
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_g7));
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_g8));
				
				// Here the hex text is turned into an int with Color.parseColor, and the
				// int-and-float constructor is used instead of the string form found in the other
				// skins. parseColor throws IllegalArgumentException on text it cannot parse.
				os24_binder_icons.add(new TileIcon(Color.parseColor("#CC3A27"), 0.9f));//Red
				os24_binder_icons.add(new TileIcon(Color.parseColor("#69CC7C"), 0.9f));//Green
				os24_binder_icons.add(new TileIcon(Color.parseColor("#1E71BF"), 0.9f));//Blue
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_os12));
				
				os24_binder_icons.add(new TileIcon(Color.parseColor("#D95832"), 0.9f));// Or
				os24_binder_icons.add(new TileIcon(Color.parseColor("#5CC1C9"), 0.9f));// Wa 4
				os24_binder_icons.add(new TileIcon(Color.parseColor("#3E2F58"), 0.9f));// Vio
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_os16));
				
				os24_binder_icons.add(new TileIcon(Color.parseColor("#ED8525"), 0.9f));// Lr Or
				os24_binder_icons.add(new TileIcon(Color.parseColor("#2E8397"), 0.9f));// Wa 2
				os24_binder_icons.add(new TileIcon(Color.parseColor("#653260"), 0.9f));// Vio 2
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_os20));
				
				os24_binder_icons.add(new TileIcon(Color.parseColor("#EBC51C"), 0.9f));// Ye
				os24_binder_icons.add(new TileIcon(Color.parseColor("#1D6D92"), 0.9f));// Wa 3
				os24_binder_icons.add(new TileIcon(Color.parseColor("#A8468F"), 0.9f));// Vio 3
				os24_binder_icons.add(new TileIcon(R.drawable.remote_button_os24));
				
				final int SIZE = 99;
				final int os24_binder_seqU[] = new int[] { 3, 2 };
				// Same sequences as position 4.
				final int os24_binder_seqD[] = new int[] {3, 2, 1, 0, 7, SIZE};

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(9, "Osram 24", R.drawable.remote_skin_24_osram, os24_binder_icons,
						os24_binder_col, os24_binder_row4, os24_binder_stepY, os24_binder_frames, os24,
						os24_binder_seqU, os24_binder_seqD);

				// Sixth entry, list index 5, so indexOfSkin(9, false) returns 5.
				skins.add(binder);
			}

			/*
			 * Sylvania24
			 */
			{
				// Position 10, seventh in the list, again with the 24-tile flags and geometry of
				// position 4.
				final boolean sl24[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true, 
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true };

				/* cols */
				final float sl24_binder_col1[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float sl24_binder_row3[] = new float[] { 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float sl24_binder_stepY[] = new float[] {
						20.83f,	20.83f,	20.83f,	20.83f,
						32.49f,	32.49f,	32.49f,	32.49f, 
						44.14f,	44.14f, 44.14f,	44.14f, 
						55.80f,	55.80f, 55.80f,	55.80f, 
						67.45f,	67.45f, 67.45f,	67.45f, 
						79.11f, 79.11f, 79.11f, 79.11f };
				
				// The frames are upperU0 to upperZ0 followed by lowerA1 to lowerR1.
				final IrFrame sl24_binder_frames[] = {
						ConstantTable.upperU0, ConstantTable.upperV0, ConstantTable.upperW0, ConstantTable.upperX0, 
						ConstantTable.upperY0, ConstantTable.upperZ0, ConstantTable.lowerA1, ConstantTable.lowerB1, 
						ConstantTable.lowerC1, ConstantTable.lowerD1, ConstantTable.lowerE1, ConstantTable.lowerF1, 
						ConstantTable.lowerG1, ConstantTable.lowerH1, ConstantTable.lowerI1, ConstantTable.lowerJ1, 
						ConstantTable.lowerK1, ConstantTable.lowerL1, ConstantTable.lowerM1, ConstantTable.lowerN1, 
						ConstantTable.lowerO1, ConstantTable.lowerP1, ConstantTable.lowerQ1, ConstantTable.lowerR1 };

				ArrayList<TileIcon> sl24_binder_icons = new ArrayList<>();
				
				// g1 to g8 are shared with positions 4 and 9. sl12 to sl24 fill the fourth column,
				// and the colour tiles reuse position 4's hex values with 0.9f.
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_g1));
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_g2));
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_g3));
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_g4));
				
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_g5));
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_g6));
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_g7));
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_g8));
				
				sl24_binder_icons.add(new TileIcon("#CC3A27", 0.9f));//Red
				sl24_binder_icons.add(new TileIcon("#69CC7C", 0.9f));//Green
				sl24_binder_icons.add(new TileIcon("#1E71BF", 0.9f));//Blue
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_sl12));
				
				sl24_binder_icons.add(new TileIcon("#D95832", 0.9f));//Or
				sl24_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Wa 4
				sl24_binder_icons.add(new TileIcon("#3E2F58", 0.9f));//Vio
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_sl16));
				
				sl24_binder_icons.add(new TileIcon("#ED8525", 0.9f));//Lr Or
				sl24_binder_icons.add(new TileIcon("#2E8397", 0.9f));//Wa 2
				sl24_binder_icons.add(new TileIcon("#653260", 0.9f));//Vio 2
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_sl20));
				
				sl24_binder_icons.add(new TileIcon("#EBC51C", 0.9f));//Ye
				sl24_binder_icons.add(new TileIcon("#1D6D92", 0.9f));//Wa 3
				sl24_binder_icons.add(new TileIcon("#A8468F", 0.9f));//Vio 3
				sl24_binder_icons.add(new TileIcon(R.drawable.remote_button_sl24));
				
				final int SIZE = 99;
				final int sl24_binder_seqU[] = new int[] { 3, 2 };
				final int sl24_binder_seqD[] = new int[] { 3, 2, 1,	0, 7, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(10, "Sylvania 24", R.drawable.remote_skin_24_sylvania, sl24_binder_icons,
						sl24_binder_col1, sl24_binder_row3, sl24_binder_stepY, sl24_binder_frames, sl24,
						sl24_binder_seqU, sl24_binder_seqD);

				// Seventh entry, list index 6.
				skins.add(binder);
			}

			/*
			 * mg24
			 */
			{
				// Position 5, added eighth at index 7, after positions 8, 9 and 10. Its flags and
				// geometry repeat the 24-tile layout.
				final boolean mg24[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true };

				/* cols */
				final float mg24_binder_col[] = new float[] { 
						15.83f, 15.83f, 15.83f,	15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float mg24_binder_row4[] = new float[] { 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float mg24_binder_stepY[] = new float[] { 
						20.83f,	20.83f,	20.83f,	20.83f,
						32.49f,	32.49f,	32.49f,	32.49f,
						44.14f,	44.14f, 44.14f,	44.14f, 
						55.80f,	55.80f, 55.80f,	55.80f,
						67.45f,	67.45f, 67.45f,	67.45f, 
						79.11f,	79.11f, 79.11f,	79.11f };
				
				// The frames are upperY and upperZ, followed by lowerA0 to lowerV0.
				final IrFrame mg24_binder_frames[] = { 
						ConstantTable.upperY, ConstantTable.upperZ, ConstantTable.lowerA0, ConstantTable.lowerB0, 
						ConstantTable.lowerC0, ConstantTable.lowerD0, ConstantTable.lowerE0, ConstantTable.lowerF0, 
						ConstantTable.lowerG0, ConstantTable.lowerH0, ConstantTable.lowerI0, ConstantTable.lowerJ0,
						ConstantTable.lowerK0, ConstantTable.lowerL0, ConstantTable.lowerM0, ConstantTable.lowerN0, 
						ConstantTable.lowerO0, ConstantTable.lowerP0, ConstantTable.lowerQ0, ConstantTable.lowerR0, 
						ConstantTable.lowerS0, ConstantTable.lowerT0, ConstantTable.lowerU0, ConstantTable.lowerV0 };

				ArrayList<TileIcon> mg24_binder_icons = new ArrayList<>();
				
				// mg1 to mg4 and mg8 stand where position 4 uses g1 to g4 and g8, while g5 to g7
				// are shared with it.
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg1));
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg2));
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg3));
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg4));
				
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_g5));
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_g6));
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_g7));
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg8));
				
				mg24_binder_icons.add(new TileIcon("#CC3A27", 0.9f));//Red
				mg24_binder_icons.add(new TileIcon("#69CC7C", 0.9f));//Green
				mg24_binder_icons.add(new TileIcon("#1E71BF", 0.9f));//Blue
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg12));
				
				mg24_binder_icons.add(new TileIcon("#D95832", 0.9f));//Or
				mg24_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Wa 4
				mg24_binder_icons.add(new TileIcon("#3E2F58", 0.9f));//Vio
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg16));
				
				mg24_binder_icons.add(new TileIcon("#ED8525", 0.9f));//Lr Or
				mg24_binder_icons.add(new TileIcon("#2E8397", 0.9f));//Wa 2
				mg24_binder_icons.add(new TileIcon("#653260", 0.9f));//Vio 2
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg20));
				
				mg24_binder_icons.add(new TileIcon("#EBC51C", 0.9f));//Ye
				mg24_binder_icons.add(new TileIcon("#1D6D92", 0.9f));//Wa 3
				mg24_binder_icons.add(new TileIcon("#A8468F", 0.9f));//Vio 3
				mg24_binder_icons.add(new TileIcon(R.drawable.remote_button_mg24));

				final int SIZE = 99;
				final int mg24_binder_seqU[] = new int[] { 3, 2 };
				final int mg24_binder_seqD[] = new int[] { 3, 2, 1,	0, 7, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(5, "MagicLight 24", R.drawable.remote_skin_24_magic, mg24_binder_icons,
						mg24_binder_col, mg24_binder_row4, mg24_binder_stepY, mg24_binder_frames, mg24,
						mg24_binder_seqU, mg24_binder_seqD);

				// Eighth entry, list index 7. getSkin(4) is therefore not this skin; look it up
				// with indexOfSkin(5, false), which gives 7.
				skins.add(binder);
			}

			/*
			 * gen44
			 */
			{
				// Position 6, with 44 entries per array in eleven lines of four. Unlike every skin
				// added before it, all 44 flags are false.
				final boolean gen44[] = new boolean[] { 
						false, false, false, false, 
						false, false, false, false,
						false, false, false, false,
						false, false, false, false, 
						false, false, false, false, 
						false, false, false, false, 

						false, false, false, false, 
						false, false, false, false,
						false, false, false, false, 
						false, false, false, false,
						false, false, false, false };

				/* cols */
				final float gen44_binder_col[] = new float[] { 
						15.83f, 15.83f, 15.83f,	15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,

						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float gen44_binder_row4[] = new float[] { 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,

						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float gen44_binder_stepY[] = new float[] {
						7.73f, 7.73f, 7.73f, 7.73f,
						16.20f, 16.20f, 16.20f, 16.20f, 
						24.67f, 24.67f,	24.67f, 24.67f,
						33.13f, 33.13f,	33.13f,	33.13f,
						41.60f, 41.60f, 41.60f, 41.60f, 
						50.06f, 50.06f, 50.06f, 50.06f,

						58.53f, 58.53f, 58.53f, 58.53f, 
						66.99f, 66.99f, 66.99f, 66.99f,
						75.46f, 75.46f, 75.46f, 75.46f, 
						83.93f,	83.93f, 83.93f,	83.93f, 
						92.39f, 92.39f, 92.39f, 92.39f };
				
				// The geometry above keeps the 18.04 to 81.96 row cycle. To fit eleven lines,
				// stepY instead rises by about 8.47 per line, from 7.73 to 92.39. The frames run
				// upperQ1 to upperZ1, then lowerA2 to lowerZ2, then upperA2 to upperH2.
				final IrFrame gen44_binder_frames[] = { 
						ConstantTable.upperQ1, ConstantTable.upperR1, ConstantTable.upperS1, ConstantTable.upperT1, 
						ConstantTable.upperU1, ConstantTable.upperV1, ConstantTable.upperW1, ConstantTable.upperX1, 
						ConstantTable.upperY1, ConstantTable.upperZ1, ConstantTable.lowerA2, ConstantTable.lowerB2, 
						ConstantTable.lowerC2, ConstantTable.lowerD2, ConstantTable.lowerE2, ConstantTable.lowerF2,
						ConstantTable.lowerG2, ConstantTable.lowerH2, ConstantTable.lowerI2, ConstantTable.lowerJ2, 
						ConstantTable.lowerK2, ConstantTable.lowerL2, ConstantTable.lowerM2, ConstantTable.lowerN2, 
						
						ConstantTable.lowerO2, ConstantTable.lowerP2, ConstantTable.lowerQ2, ConstantTable.lowerR2,
						ConstantTable.lowerS2, ConstantTable.lowerT2, ConstantTable.lowerU2, ConstantTable.lowerV2,
						ConstantTable.lowerW2, ConstantTable.lowerX2, ConstantTable.lowerY2, ConstantTable.lowerZ2, 
						ConstantTable.upperA2, ConstantTable.upperB2, ConstantTable.upperC2, ConstantTable.upperD2, 
						
						ConstantTable.upperE2, ConstantTable.upperF2, ConstantTable.upperG2, ConstantTable.upperH2 };

				// The icons are four 44_ drawables, then g5 to g8, then four lines of four hex
				// colour tiles with 0.9f, then the 44_ drawables 25 to 44. Some colours repeat:
				// #5CC1C9 appears at indexes 13, 19 and 23, and #CA8DAA at indexes 11 and 15.
				ArrayList<TileIcon> gen44_binder_icons = new ArrayList<>();
				
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_1));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_2));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_3));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_4));
				
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_g5));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_g6));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_g7));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_g8));
				
				gen44_binder_icons.add(new TileIcon("#CC3A27", 0.9f));//Red
				gen44_binder_icons.add(new TileIcon("#69CC7C", 0.9f));//Green
				gen44_binder_icons.add(new TileIcon("#1E71BF", 0.9f));//Blue
				gen44_binder_icons.add(new TileIcon("#CA8DAA", 0.9f));//Cherry
				
				gen44_binder_icons.add(new TileIcon("#D95832", 0.9f));//Or
				gen44_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Wa 4
				gen44_binder_icons.add(new TileIcon("#3E2F58", 0.9f));//Vio
				gen44_binder_icons.add(new TileIcon("#CA8DAA", 0.9f));//Cher
				
				gen44_binder_icons.add(new TileIcon("#ED8525", 0.9f));//Lr Or
				gen44_binder_icons.add(new TileIcon("#2E8397", 0.9f));//Wa 2
				gen44_binder_icons.add(new TileIcon("#653260", 0.9f));//Vio 2
				gen44_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Wa4
				
				gen44_binder_icons.add(new TileIcon("#EBC51C", 0.9f));//Ye
				gen44_binder_icons.add(new TileIcon("#1D6D92", 0.9f));//Wa 3
				gen44_binder_icons.add(new TileIcon("#A8468F", 0.9f));//Vio 3
				gen44_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Wa4
				
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_25));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_26));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_27));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_28));
				
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_29));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_30));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_31));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_32));
				
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_33));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_34));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_35));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_36));
				
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_37));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_38));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_39));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_40));
				
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_41));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_42));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_43));
				gen44_binder_icons.add(new TileIcon(R.drawable.remote_button_44_44));

				final int SIZE = 99;
				// seqU is {3, 3}, and seqD matches position 4's.
				final int gen44_binder_seqU[] = new int[] { 3, 3 };
				final int gen44_binder_seqD[] = new int[] { 3, 2, 1, 0, 7, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(6, "Generic 44", R.drawable.remote_skin_44_gen, gen44_binder_icons,
						gen44_binder_col, gen44_binder_row4, gen44_binder_stepY, gen44_binder_frames, gen44,
						gen44_binder_seqU, gen44_binder_seqD);

				// Ninth entry, list index 8.
				skins.add(binder);
			}

			/*
			 * RGBW40
			 */
			{
				// Position 11, with 40 entries in ten lines of four. Flags are false at indexes 0
				// to 3 and at 24 and 25, and true everywhere else.
				final boolean rgbw40[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true, 
						true, true, true, true, 

						false, false, true, true, 
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true };

				/* cols */
				final float rgbw40_binder_col[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,

						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float rgbw40_binder_row4[] = new float[] { 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,

						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float rgbw40_binder_stepY[] = new float[] {
						7.73f, 7.73f, 7.73f, 7.73f, 
						16.20f, 16.20f, 16.20f, 16.20f,
						24.67f,	24.67f,	24.67f,	24.67f,
						33.13f,	33.13f, 33.13f, 33.13f, 
						41.60f, 41.60f, 41.60f, 41.60f,
						50.06f, 50.06f, 50.06f, 50.06f,

						58.53f,	58.53f, 58.53f,	58.53f,
						66.99f,	66.99f, 66.99f,	66.99f,
						75.46f,	75.46f, 75.46f,	75.46f,
						83.93f,	83.93f, 83.93f,	83.93f };
				
				// The geometry above takes position 6's first 40 values, with stepY running from
				// 7.73 to 83.93. The frames are upperI2 to upperZ2 followed by lowerA3 to lowerV3.
				final IrFrame rgbw40_binder_frames[] = { 
						ConstantTable.upperI2, ConstantTable.upperJ2, ConstantTable.upperK2, ConstantTable.upperL2,
						ConstantTable.upperM2, ConstantTable.upperN2, ConstantTable.upperO2, ConstantTable.upperP2,
						ConstantTable.upperQ2, ConstantTable.upperR2, ConstantTable.upperS2, ConstantTable.upperT2,
						ConstantTable.upperU2, ConstantTable.upperV2, ConstantTable.upperW2, ConstantTable.upperX2,
						ConstantTable.upperY2, ConstantTable.upperZ2, ConstantTable.lowerA3, ConstantTable.lowerB3,
						ConstantTable.lowerC3, ConstantTable.lowerD3, ConstantTable.lowerE3, ConstantTable.lowerF3,

						ConstantTable.lowerG3, ConstantTable.lowerH3, ConstantTable.lowerI3, ConstantTable.lowerJ3,
						ConstantTable.lowerK3, ConstantTable.lowerL3, ConstantTable.lowerM3, ConstantTable.lowerN3,
						ConstantTable.lowerO3, ConstantTable.lowerP3, ConstantTable.lowerQ3, ConstantTable.lowerR3,
						ConstantTable.lowerS3, ConstantTable.lowerT3, ConstantTable.lowerU3, ConstantTable.lowerV3 };

				// Drawables 40_3 and 40_4 each appear twice, at indexes 2 and 3 and again at 26
				// and 27. The last eight icons reuse 44_ drawables in the order 41, 43, 42, 28,
				// 44, 40, 36, 32, so an icon's place comes from the order of the add calls, not
				// from its drawable name.
				ArrayList<TileIcon> rgbw40_binder_icons = new ArrayList<>();
				
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_1));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_2));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_3));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_4));
				
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_g5));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_g6));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_g7));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_g8));
				
				rgbw40_binder_icons.add(new TileIcon("#CC3A27", 0.9f));//Red
				rgbw40_binder_icons.add(new TileIcon("#69CC7C", 0.9f));//Green
				rgbw40_binder_icons.add(new TileIcon("#1E71BF", 0.9f));//Blue
				rgbw40_binder_icons.add(new TileIcon("#CA8DAA", 0.9f));//Cherry
				
				rgbw40_binder_icons.add(new TileIcon("#D95832", 0.9f));//Or
				rgbw40_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Wa 4
				rgbw40_binder_icons.add(new TileIcon("#3E2F58", 0.9f));//Vio
				rgbw40_binder_icons.add(new TileIcon("#CA8DAA", 0.9f));//Cher
				
				rgbw40_binder_icons.add(new TileIcon("#ED8525", 0.9f));//Lr Or
				rgbw40_binder_icons.add(new TileIcon("#2E8397", 0.9f));//Wa 2
				rgbw40_binder_icons.add(new TileIcon("#653260", 0.9f));//Vio 2
				rgbw40_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Wa4
				
				rgbw40_binder_icons.add(new TileIcon("#EBC51C", 0.9f));//Ye
				rgbw40_binder_icons.add(new TileIcon("#1D6D92", 0.9f));//Wa 3
				rgbw40_binder_icons.add(new TileIcon("#A8468F", 0.9f));//Vio 3
				rgbw40_binder_icons.add(new TileIcon("#5CC1C9", 0.9f));//Wa4
				
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_25));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_26));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_3));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_4));
				
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_29));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_30));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_31));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_40_32));
				
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_41));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_43));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_42));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_28));
				
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_44));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_40));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_36));
				rgbw40_binder_icons.add(new TileIcon(R.drawable.remote_button_44_32));

				final int SIZE = 99;
				final int rgbw40_binder_seqU[] = new int[] { 3, 2 };
				// Same sequences as position 4, with every entry before SIZE below 40.
				final int rgbw40_binder_seqD[] = new int[] { 3, 2, 1, 0, 7, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(11, "RGBW 40", R.drawable.remote_skin_40_rgbw, rgbw40_binder_icons,
						rgbw40_binder_col, rgbw40_binder_row4, rgbw40_binder_stepY, rgbw40_binder_frames, rgbw40,
						rgbw40_binder_seqU, rgbw40_binder_seqD);

				// Tenth entry, list index 9. From position 11 onward, the list index is the
				// position minus two; for example, position 23 sits at index 21.
				skins.add(binder);
			}

			/*
			 * Music IR 20
			 */
			{
				// Position 12, with 20 entries in five lines of four: four false flags, then 16
				// true.
				final boolean music20[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true };

				/* cols */
				final float music20_binder_col[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float music20_binder_row4[] = new float[] { 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float music20_binder_stepY[] = new float[] {
						20.83f,	20.83f,	20.83f,	20.83f,
						32.49f,	32.49f,	32.49f,	32.49f, 
						44.14f,	44.14f, 44.14f,	44.14f, 
						55.80f,	55.80f, 55.80f,	55.80f, 
						67.45f, 67.45f, 67.45f, 67.45f };
				
				// The frames are lowerK4 to lowerZ4 followed by upperA4 to upperD4. The geometry
				// above is the first 20 values of the 24-tile layout.
				final IrFrame music20_binder_frames[] = { 
						ConstantTable.lowerK4, ConstantTable.lowerL4, ConstantTable.lowerM4, ConstantTable.lowerN4,
						ConstantTable.lowerO4, ConstantTable.lowerP4, ConstantTable.lowerQ4, ConstantTable.lowerR4,
						ConstantTable.lowerS4, ConstantTable.lowerT4, ConstantTable.lowerU4, ConstantTable.lowerV4,
						ConstantTable.lowerW4, ConstantTable.lowerX4, ConstantTable.lowerY4, ConstantTable.lowerZ4,
						ConstantTable.upperA4, ConstantTable.upperB4, ConstantTable.upperC4, ConstantTable.upperD4 };

				ArrayList<TileIcon> music20_binder_icons = new ArrayList<>();
				
				// All 20 icons are drawables, m1 to m20.
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m1));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m2));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m3));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m4));
				
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m5));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m6));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m7));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m8));
				
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m9));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m10));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m11));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m12));
				
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m13));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m14));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m15));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m16));
				
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m17));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m18));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m19));
				music20_binder_icons.add(new TileIcon(R.drawable.remote_button_m20));
				

				final int SIZE = 99;
				final int music20_binder_seqU[] = new int[] { 3, 3 };
				// seqD starts with 2, 3 rather than 3, 2. Its fifth entry, 12, is still below the
				// 20-entry length.
				final int music20_binder_seqD[] = new int[] { 2, 3, 1, 0, 12, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder = new RemoteButtonHandler(12, "Music IR 20", R.drawable.remote_skin_20_gen, music20_binder_icons,
						music20_binder_col, music20_binder_row4, music20_binder_stepY, music20_binder_frames, music20,
						music20_binder_seqU, music20_binder_seqD);

				// Eleventh entry, list index 10.
				skins.add(binder);
			}

			/*
			 * IRC24
			 */
			{
				// Position 13, using the 24-tile layout again: four false flags, then 20 true.
				final boolean skin6_7[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true,
						true, true, true, true };

				/* cols */
				final float skin6_7_binder_col1[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float skin6_7_binder_row6_7[] = new float[] {
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float skin6_7_binder_stepY6_7[] = new float[] {
						20.83f, 20.83f, 20.83f, 20.83f,
						32.49f, 32.49f, 32.49f, 32.49f,
						44.14f, 44.14f, 44.14f, 44.14f,
						55.80f, 55.80f, 55.80f, 55.80f,
						67.45f, 67.45f, 67.45f, 67.45f,
						79.11f, 79.11f, 79.11f, 79.11f};
				
				// The frames are lowerS1 to lowerZ1 followed by upperA1 to upperP1.
				final IrFrame skin6_7_binder_frames[] = {
						
						ConstantTable.lowerS1, ConstantTable.lowerT1, ConstantTable.lowerU1, ConstantTable.lowerV1,
						ConstantTable.lowerW1, ConstantTable.lowerX1, ConstantTable.lowerY1, ConstantTable.lowerZ1,
						ConstantTable.upperA1, ConstantTable.upperB1, ConstantTable.upperC1, ConstantTable.upperD1,
						ConstantTable.upperE1, ConstantTable.upperF1, ConstantTable.upperG1, ConstantTable.upperH1,
						ConstantTable.upperI1, ConstantTable.upperJ1, ConstantTable.upperK1, ConstantTable.upperL1,
						ConstantTable.upperM1, ConstantTable.upperN1, ConstantTable.upperO1, ConstantTable.upperP1  };

				ArrayList<TileIcon> skin6_7_binder_icons = new ArrayList<>();
				
				// All icons are irc drawables except g3 and g4 at indexes 2 and 3, which are
				// shared with position 4.
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc1));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc2));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_g3));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_g4));
				
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc5));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc6));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc7));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc8));
				
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc9));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc10));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc11));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc12));
				
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc13));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc14));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc15));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc16));
				
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc17));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc18));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc19));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc20));

				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc21));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc22));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc23));
				skin6_7_binder_icons.add(new TileIcon(R.drawable.remote_button_irc24));

				final int SIZE = 99;
				final int skin6_7_binder_seqU[] = new int[] { 3, 2 };
				// The fifth seqD entry is 6 here; the other entries match position 4.
				final int skin6_7_binder_seqD[] = new int[] { 3, 2, 1, 0, 6, SIZE };

				/* define binder2 and its properties */
				RemoteButtonHandler binder2 = new RemoteButtonHandler(13, "IRC240-S", R.drawable.remote_skin_24_irc, skin6_7_binder_icons,
						skin6_7_binder_col1, skin6_7_binder_row6_7, skin6_7_binder_stepY6_7, skin6_7_binder_frames,
						skin6_7, skin6_7_binder_seqU, skin6_7_binder_seqD);
				// Twelfth entry, list index 11, held in a variable named binder2.
				skins.add(binder2);
			}

			/*
			 * W28
			 */
			{
				// Position 14, with the same 24-tile flags and geometry as position 4.
				final boolean w28[] = new boolean[] { 
						false, false, false, false,
						true, true, true, true,
						true, true, true, true,
						true, true, true, true,
						true, true, true, true,
						true, true, true, true};

				/* my local buttons geometry */
				/* cols */
				final float w28_binder_col1[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float w28_binder_row3[] = new float[] {
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows lines */
				final float w28_binder_stepY[] = new float[] {
						20.83f, 20.83f, 20.83f, 20.83f, 
						32.49f,	32.49f, 32.49f, 32.49f,
						44.14f,	44.14f, 44.14f, 44.14f,
						55.80f,	55.80f, 55.80f,	55.80f,
						67.45f,	67.45f, 67.45f,	67.45f,
						79.11f,	79.11f, 79.11f, 79.11f  };
				
				// The frames are upperK4 to upperZ4 followed by lowerA5 to lowerH5.
				final IrFrame w28_binder_frames[] = {
						ConstantTable.upperK4, ConstantTable.upperL4, ConstantTable.upperM4, ConstantTable.upperN4,
						ConstantTable.upperO4, ConstantTable.upperP4, ConstantTable.upperQ4, ConstantTable.upperR4,
						ConstantTable.upperS4, ConstantTable.upperT4, ConstantTable.upperU4, ConstantTable.upperV4,
						ConstantTable.upperW4, ConstantTable.upperX4, ConstantTable.upperY4, ConstantTable.upperZ4,
						ConstantTable.lowerA5, ConstantTable.lowerB5, ConstantTable.lowerC5, ConstantTable.lowerD5,
						ConstantTable.lowerE5, ConstantTable.lowerF5, ConstantTable.lowerG5, ConstantTable.lowerH5  };

				ArrayList<TileIcon> w28_binder_icons = new ArrayList<>();
				
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w1));
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w2));
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w3));
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w4));
				
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w5));
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w6));
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w7));
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w8));
				
				// These colour tiles pass 3.0f with the same hex values that position 4 pairs with
				// 0.9f.
				w28_binder_icons.add(new TileIcon("#CC3A27", 3.0f));//Red
				w28_binder_icons.add(new TileIcon("#69CC7C", 3.0f));//Green
				w28_binder_icons.add(new TileIcon("#1E71BF", 3.0f));//Blue
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w12));
				
				w28_binder_icons.add(new TileIcon("#D95832", 3.0f));//Or
				w28_binder_icons.add(new TileIcon("#5CC1C9", 3.0f));//Wa 4
				w28_binder_icons.add(new TileIcon("#3E2F58", 3.0f));//Vio
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w16));
				
				w28_binder_icons.add(new TileIcon("#ED8525", 3.0f));//Lr Or
				w28_binder_icons.add(new TileIcon("#2E8397", 3.0f));//Wa 2
				w28_binder_icons.add(new TileIcon("#653260", 3.0f));//Vio 2
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w20));
				
				w28_binder_icons.add(new TileIcon("#EBC51C", 3.0f));//Ye
				w28_binder_icons.add(new TileIcon("#1D6D92", 3.0f));//Wa 3
				w28_binder_icons.add(new TileIcon("#A8468F", 3.0f));//Vio 3
				w28_binder_icons.add(new TileIcon(R.drawable.remote_button_w24));
				
				final int SIZE = 99;
				final int w28_binder_seqU[] = new int[] { 3, 2 };
				final int w28_binder_seqD[] = new int[] { 3, 2, 1, 0, 7, SIZE };

				/* define binder and its properties */
				RemoteButtonHandler binder_W28 = new RemoteButtonHandler(14, "W28", R.drawable.remote_skin_24_w28, w28_binder_icons,
						w28_binder_col1, w28_binder_row3, w28_binder_stepY, w28_binder_frames, w28,
						w28_binder_seqU, w28_binder_seqD);

				// Thirteenth entry, list index 12.
				skins.add(binder_W28);
			}

			/*
			 * skin7
			 */
			{

				// Position 15: six tiles in three lines of two, with every flag false.
				final boolean skin7 [] = new boolean[]{ 
						false, false, false, false, 
						false, false };

				/* cols */
				final float skin7_binder_col15[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f };

				/* rows1 */
				final float skin7_binder_row15[] = new float[] {
						29.16f,	70.84f, 29.16f, 70.84f, 
						29.16f,	70.84f };

				/* rows steps */
				final float skin7_binder_stepY15[] = new float[] {
						12.87f,	12.87f, 36.95f, 36.95f, 
						61.04f, 61.04f };

				// The rows alternate between 29.16 and 70.84, which sum to 100. stepY takes 12.87,
				// 36.95 and 61.04, about 24.08 apart. The frames are upperE4 to upperJ4.
				final IrFrame skin7_binder_frames15[] = { 
						ConstantTable.upperE4, ConstantTable.upperF4, ConstantTable.upperG4, ConstantTable.upperH4, 
						ConstantTable.upperI4, ConstantTable.upperJ4 };

				ArrayList<TileIcon> skin7_binder_icons15 = new ArrayList<>();
				
				// Six drawables, i06_1 to i06_6, one for each tile in order.
				skin7_binder_icons15.add(new TileIcon(R.drawable.remote_button_i06_1));
				skin7_binder_icons15.add(new TileIcon(R.drawable.remote_button_i06_2));
				
				skin7_binder_icons15.add(new TileIcon(R.drawable.remote_button_i06_3));
				skin7_binder_icons15.add(new TileIcon(R.drawable.remote_button_i06_4));
				
				skin7_binder_icons15.add(new TileIcon(R.drawable.remote_button_i06_5));
				skin7_binder_icons15.add(new TileIcon(R.drawable.remote_button_i06_6));

				final int SIZE = 99;
				// seqU repeats index 0. seqD counts up from 0 to 4, all below the length of 6.
				final int skin7_binder_seqU[] = new int[] { 0, 0 };
				final int skin7_binder_seqD[] = new int[] { 0, 1, 2, 3, 4, SIZE };

				/* define binder9 and its properties */
				RemoteButtonHandler binder9 = new RemoteButtonHandler(15, "i06", R.drawable.remote_skin_6_io6, skin7_binder_icons15,
						skin7_binder_col15, skin7_binder_row15, skin7_binder_stepY15, skin7_binder_frames15, skin7,
						skin7_binder_seqU, skin7_binder_seqD);

				// Fourteenth entry, list index 13.
				skins.add(binder9);
			}

			/*
			 * skin9
			 */
			{

				// Position 16: 22 tiles with every flag false. The sixth and last line holds only
				// two tiles.
				final boolean skin9 [] = new boolean[]{ 
						false, false, false, false, 
						false, false, false, false, 
						false, false, false, false, 
						false, false, false, false, 
						false, false, false, false,
						false, false };

				/* cols */
				final float skin9_binder_col13[] = new float[] { 
						14.39f, 14.39f, 14.39f, 14.39f,
						14.39f, 14.39f, 14.39f, 14.39f, 
						14.39f, 14.39f, 14.39f, 14.39f,
						14.39f, 14.39f, 14.39f, 14.39f, 
						14.39f, 14.39f, 14.39f, 14.39f,
						14.39f,	14.39f };

				/* rows */
				final float skin9_binder_row23_R_grid13[] = new float[] {							
						18.04f,	39.35f, 60.65f, 81.96f, 
						18.04f,	39.35f, 60.65f, 81.96f,
						18.04f,	39.35f, 60.65f, 81.96f, 
						18.04f,	39.35f, 60.65f, 81.96f, 
						18.04f,	39.35f, 60.65f, 81.96f,
						39.35f,	81.96f };

				/* rows line */
				final float skin9_binder_stepY23_R_grid13[] = new float[] {
						20.83f,	20.83f,	20.83f,	20.83f,
						32.49f,	32.49f,	32.49f,	32.49f, 
						44.14f,	44.14f, 44.14f,	44.14f, 
						55.80f,	55.80f, 55.80f,	55.80f,
						67.45f,	67.45f, 67.45f, 67.45f, 
						79.11f,	79.11f };
				
				// col is 14.39 throughout. The last two tiles sit at rows 39.35 and 81.96 on stepY
				// 79.11. The frames are position 4's upperA to upperT plus upperV and upperX,
				// leaving out upperU and upperW.
				final IrFrame skin9_binder_frames13[] = {
						ConstantTable.upperA, ConstantTable.upperB, ConstantTable.upperC, ConstantTable.upperD, 
						ConstantTable.upperE, ConstantTable.upperF, ConstantTable.upperG, ConstantTable.upperH,
						ConstantTable.upperI, ConstantTable.upperJ, ConstantTable.upperK, ConstantTable.upperL,
						ConstantTable.upperM, ConstantTable.upperN, ConstantTable.upperO, ConstantTable.upperP,
						ConstantTable.upperQ, ConstantTable.upperR, ConstantTable.upperS, ConstantTable.upperT,
						ConstantTable.upperV, ConstantTable.upperX };

				ArrayList<TileIcon> skin9_binder_icons13 = new ArrayList<>();
				
				// The icons are drawables clrb1 to clrb22, except at indexes 4 to 6 and 8 to 10,
				// which are colour tiles with 0.0f.
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb1));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb2));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb3));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb4));
				
				skin9_binder_icons13.add(new TileIcon("#E53B44", 0.0f));//Red
				skin9_binder_icons13.add(new TileIcon("#38AE4B", 0.0f));//Green
				skin9_binder_icons13.add(new TileIcon("#1D4391", 0.0f));//Blue
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb8));
				
				skin9_binder_icons13.add(new TileIcon("#EBC51C", 0.0f));// Yellow
				skin9_binder_icons13.add(new TileIcon("#1E8AE7", 0.0f));//  Wa 3
				skin9_binder_icons13.add(new TileIcon("#DB00FF", 0.0f));// Violet
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb12));
				
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb13));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb14));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb15));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb16));
				
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb17));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb18));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb19));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb20));
				
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb21));
				skin9_binder_icons13.add(new TileIcon(R.drawable.remote_button_clrb22));
				
				final int SIZE = 99;
				final int skin9_binder_seqU[] = new int[] { 3, 3 };
				// The fifth seqD entry, 11, is below the 22 tiles.
				final int skin9_binder_seqD[] = new int[] { 3, 2, 1, 0, 11, SIZE };

				/* define binder5 and its properties */
				RemoteButtonHandler binder5 = new RemoteButtonHandler(16, "colorBLOCK", R.drawable.remote_skin_24_cc, skin9_binder_icons13,
						skin9_binder_col13, skin9_binder_row23_R_grid13, skin9_binder_stepY23_R_grid13,
						skin9_binder_frames13, skin9, skin9_binder_seqU, skin9_binder_seqD);

				// Fifteenth entry, list index 14.
				skins.add(binder5);
			}

			/*
			 * binderW
			 */
			{
				// Position 17: 24 tiles, with four false flags followed by 20 true.
				final boolean binderW_tiles[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true,
						true, true, true, true };

				/* cols */
				final float binderW_binder_col[] = new float[] { 
						14.39f,	14.39f,	14.39f, 14.39f,
						14.39f, 14.39f, 14.39f, 14.39f,
						14.39f, 14.39f, 14.39f, 14.39f,
						14.39f,	14.39f,	14.39f,	14.39f,
						14.39f,	14.39f,	14.39f,	14.39f,
						14.39f,	14.39f,	14.39f, 14.39f };

				/* rows */
				final float binderW_binder_row4[] = new float[] {
						18.04f,	39.35f,	60.65f,	81.96f, 
						18.04f,	39.35f,	60.65f,	81.96f,
						18.04f,	39.35f,	60.65f,	81.96f, 
						18.04f,	39.35f,	60.65f,	81.96f,
						18.04f,	39.35f,	60.65f,	81.96f,
						18.04f,	39.35f,	60.65f,	81.96f };

				/* rows lines */
				final float binderW_binder_stepY[] = new float[] {
						20.83f,	20.83f,	20.83f,	20.83f,
						32.49f,	32.49f,	32.49f,	32.49f,
						44.14f,	44.14f, 44.14f,	44.14f, 
						55.80f,	55.80f, 55.80f,	55.80f,
						67.45f, 67.45f, 67.45f,	67.45f, 
						79.11f, 79.11f, 79.11f, 79.11f};
				
				// col is 14.39 here rather than 15.83, while rows and stepY follow the 24-tile
				// layout. The frames are upperD5 to upperZ5 plus lowerA6.
				final IrFrame binderW_binder_frames[] = {
						ConstantTable.upperD5, ConstantTable.upperE5, ConstantTable.upperF5, ConstantTable.upperG5, 
						ConstantTable.upperH5, ConstantTable.upperI5, ConstantTable.upperJ5, ConstantTable.upperK5,
						ConstantTable.upperL5, ConstantTable.upperM5, ConstantTable.upperN5, ConstantTable.upperO5, 
						ConstantTable.upperP5, ConstantTable.upperQ5, ConstantTable.upperR5, ConstantTable.upperS5,
						ConstantTable.upperT5, ConstantTable.upperU5, ConstantTable.upperV5, ConstantTable.upperW5, 
						ConstantTable.upperX5, ConstantTable.upperY5, ConstantTable.upperZ5, ConstantTable.lowerA6 };

				ArrayList<TileIcon> binderW_binder_icons = new ArrayList<>();
				
				// br drawables fill the first eight slots and the fourth column of each colour
				// line. The colour tiles use 0.0f.
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br1));
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br2));
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br3));
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br4));
				
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br5));
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br6));
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br7));
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br8));
				
				binderW_binder_icons.add(new TileIcon("#CC3A27", 0.0f));//Red
				binderW_binder_icons.add(new TileIcon("#2CB8B9", 0.0f));//Green
				binderW_binder_icons.add(new TileIcon("#6F75A9", 0.0f));//Blue
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br12));
				
				binderW_binder_icons.add(new TileIcon("#DDBC5F", 0.0f));// Or
				binderW_binder_icons.add(new TileIcon("#5CC1C9", 0.0f));// Wa 4
				binderW_binder_icons.add(new TileIcon("#97688C", 0.0f));// Vio
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br16));
				
				binderW_binder_icons.add(new TileIcon("#C6CC48", 0.0f));// Lr Or
				binderW_binder_icons.add(new TileIcon("#2E8397", 0.0f));// Wa 2
				binderW_binder_icons.add(new TileIcon("#B33773", 0.0f));// Vio 2
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br20));
				
				binderW_binder_icons.add(new TileIcon("#5F9B41", 0.0f));// Ye
				binderW_binder_icons.add(new TileIcon("#1D6D92", 0.0f));// Wa 3
				binderW_binder_icons.add(new TileIcon("#AF3254", 0.0f));// Vio 3
				binderW_binder_icons.add(new TileIcon(R.drawable.remote_button_br24));
				
				
				final int SIZE = 99;
				final int binderW_binder_seqU[] = new int[] {3, 2};
				final int binderW_binder_seqD[] = new int[] {3, 2, 1, 0, 7, SIZE};

				/* define binderW and its properties */
				RemoteButtonHandler binderW = new RemoteButtonHandler(17, "Briloner", R.drawable.remote_skin_24_briloner, binderW_binder_icons,
						binderW_binder_col, binderW_binder_row4, binderW_binder_stepY, binderW_binder_frames,
						binderW_tiles, binderW_binder_seqU, binderW_binder_seqD);

				// Sixteenth entry, list index 15.
				skins.add(binderW);
			}

			/*
			 * iSUNROAD
			 */
			{
				// Position 18: 21 tiles in seven lines of three. Flags are false at indexes 0, 2,
				// 7 and 8 and true elsewhere, so the false flags are not always the first four.
				final boolean iSUNROAD[] = new boolean[] {

						false, true, false, true,
						true, true, true, false,
						false, true, true, true,
						true, true, true, true, 
						true, true, true, true,
						true };

				/* cols */
				final float iSUNROAD_binder_col15[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f };

				/* rows */
				final float iSUNROAD_binder_row15[] = new float[] {
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f,
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f,	50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f };

				/* rows line */
				final float iSUNROAD_binder_stepY15[] = new float[] {
						12.87f, 12.87f, 12.87f,
						24.91f, 24.91f, 24.91f,	
						36.95f, 36.95f, 36.95f,	
						48.99f, 48.99f, 48.99f,	
						61.04f,	61.04f, 61.04f,	
						73.07f, 73.07f, 73.07f,	
						85.11f, 85.11f, 85.11f };
				
				// The rows cycle through 29.16, 50.0 and 70.84, and stepY rises about 12.04 per
				// line, from 12.87 to 85.11. The frames are lowerI5 to lowerZ5 followed by upperA5
				// to upperC5, the same 21 fields used by positions 19, 21 and 22.
				final IrFrame iSUNROAD_binder_frames15[] = {
						ConstantTable.lowerI5, ConstantTable.lowerJ5, ConstantTable.lowerK5, 
						ConstantTable.lowerL5, ConstantTable.lowerM5, ConstantTable.lowerN5, 
						ConstantTable.lowerO5, ConstantTable.lowerP5, ConstantTable.lowerQ5, 
						ConstantTable.lowerR5, ConstantTable.lowerS5, ConstantTable.lowerT5, 
						ConstantTable.lowerU5, ConstantTable.lowerV5, ConstantTable.lowerW5, 
						ConstantTable.lowerX5, ConstantTable.lowerY5, ConstantTable.lowerZ5,
						ConstantTable.upperA5, ConstantTable.upperB5, ConstantTable.upperC5 };

				ArrayList<TileIcon> iSUNROAD_binder_icons15 = new ArrayList<>();
				
				// Twelve drawables, followed by nine colour tiles with 2.4f.
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun1));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun3));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun4));
				
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun5));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun6));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun7));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun8));
				
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun9));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun10));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun11));
				iSUNROAD_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun12));

				iSUNROAD_binder_icons15.add(new TileIcon("#D95832", 2.4f));// Or
				iSUNROAD_binder_icons15.add(new TileIcon("#69CC7C", 2.4f));//  Gr
				iSUNROAD_binder_icons15.add(new TileIcon("#1E71BF", 2.4f));// Bl
				iSUNROAD_binder_icons15.add(new TileIcon("#A8468F", 2.4f));// Vio
				
				iSUNROAD_binder_icons15.add(new TileIcon("#ED8525", 2.4f));// Lr Or
				iSUNROAD_binder_icons15.add(new TileIcon("#5CC1C9", 2.4f));// Wa 4
				iSUNROAD_binder_icons15.add(new TileIcon("#CA8DAA", 2.4f));// Ch
				iSUNROAD_binder_icons15.add(new TileIcon("#EBC51C", 2.4f));// Ye
				
				iSUNROAD_binder_icons15.add(new TileIcon("#FFFFFE", 2.4f));// White
				
				final int SIZE = 99;
				final int iSUNROAD_binder_seqU[] = new int[]{0, 2};
				// seqD is 0, 2, 8, 7, 5: after the first pair the entries descend, and all are
				// below 21.
				final int iSUNROAD_binder_seqD[] = new int[]{0, 2, 8, 7, 5, SIZE};

				/* define binder13 and its properties */
				RemoteButtonHandler binder13 = new RemoteButtonHandler(18, "iSUNROAD", R.drawable.remote_skin_21_isunroad, iSUNROAD_binder_icons15,
						iSUNROAD_binder_col15, iSUNROAD_binder_row15, iSUNROAD_binder_stepY15,
						iSUNROAD_binder_frames15, iSUNROAD, iSUNROAD_binder_seqU, iSUNROAD_binder_seqD);

				// Seventeenth entry, list index 16.
				skins.add(binder13);
			}

			/*
			 * artstyle
			 */
			{

				// Position 19: 21 tiles, with flags false at indexes 0, 1, 6 and 7.
				final boolean artstyle[] = new boolean[] { 
						false, false, true, true,
						true, true, false, false,
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true,
						true };

				/* cols */
				final float artstyle_binder_col15[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f };

				/* rows */
				final float artstyle_binder_row15[] = new float[] {
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f,	
						29.16f, 50.0f, 70.84f,
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f  };

				/* rows line */
				final float artstyle_binder_stepY15[] = new float[] {
						12.87f, 12.87f, 12.87f,
						24.91f, 24.91f, 24.91f,	
						36.95f, 36.95f, 36.95f,	
						48.99f, 48.99f, 48.99f,	
						61.04f, 61.04f, 61.04f,	
						73.07f, 73.07f, 73.07f,	
						85.11f, 85.11f, 85.11f  };
				
				// The geometry and frames match position 18 value for value.
				final IrFrame artstyle_binder_frames15[] = {
						ConstantTable.lowerI5, ConstantTable.lowerJ5, ConstantTable.lowerK5, 
						ConstantTable.lowerL5, ConstantTable.lowerM5, ConstantTable.lowerN5, 
						ConstantTable.lowerO5, ConstantTable.lowerP5, ConstantTable.lowerQ5, 
						ConstantTable.lowerR5, ConstantTable.lowerS5, ConstantTable.lowerT5, 
						ConstantTable.lowerU5, ConstantTable.lowerV5, ConstantTable.lowerW5, 
						ConstantTable.lowerX5, ConstantTable.lowerY5, ConstantTable.lowerZ5,
						ConstantTable.upperA5, ConstantTable.upperB5, ConstantTable.upperC5 };

				ArrayList<TileIcon> artstyle_binder_icons15 = new ArrayList<>();
				
				// Twenty-one drawables, art1 to art21, and no colour tiles.
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art1));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art2));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art3));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art4));
				
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art5));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art6));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art7));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art8));

				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art9));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art10));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art11));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art12));
				
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art13));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art14));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art15));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art16));
				
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art17));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art18));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art19));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art20));
				artstyle_binder_icons15.add(new TileIcon(R.drawable.remote_button_art21));
				

				final int SIZE = 99;
				final int artstyle_binder_seqU[] = new int[] {0, 1};
				// seqD is 0, 1, 6, 7, 8, the same as position 21 uses.
				final int artstyle_binder_seqD[] = new int[] {0, 1, 6, 7, 8, SIZE};

				/* define binder10 and its properties */
				RemoteButtonHandler binder10 = new RemoteButtonHandler(19, "ARTSTYLE", R.drawable.remote_skin_21_artsytle, artstyle_binder_icons15,
						artstyle_binder_col15, artstyle_binder_row15, artstyle_binder_stepY15,
						artstyle_binder_frames15, artstyle, artstyle_binder_seqU, artstyle_binder_seqD);

				// Eighteenth entry, list index 17.
				skins.add(binder10);
			}

			/*
			 * UFTL13 OSRE
			 */
			{
				// Position 20: 13 tiles in an irregular layout, with every flag false.
				final boolean uftl13[] = new boolean[] { 						
						false, false, false, false, 
						false, false, false, false, 
						false, false, false, false,
						false };

				/* cols */
				final float uftl13_binder_col4px[] = new float[] {
						15.83f, 15.83f, 13.46f, 13.46f, 
						15.83f, 13.46f, 13.46f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f };

				/* rows */
				final float uftl13_binder_row1234_7px[] = new float[] {
						19.89f, 80.11f, 
						50, 22.52f, 50, 77.48f, 50, 
						19.89f, 50, 80.11f, 
						19.89f, 50.5f, 80.11f };

				/* row steps */
				final float uftl13_binder_stepY7[] = new float[] {
						8.71f, 8.71f,
						20.61f, 36.53f, 36.53f, 36.53f, 
						52.44f, 66.51f, 66.51f, 66.51f,
						81.03f,	81.03f, 81.03f  };

				// Grouped by stepY, the tiles run two at 8.71, one at 20.61, three at 36.53, one
				// at 52.44, three at 66.51 and three at 81.03. col is 13.46 at indexes 2, 3, 5 and
				// 6 and 15.83 elsewhere. The literal 50 is an int widened to 50.0f. The frames are
				// taken from the sets of positions 15, 9, 10 and 18 instead of a run of their own.
				final IrFrame uftl13_binder_frames[] = {
						ConstantTable.upperE4, ConstantTable.upperF4, ConstantTable.lowerG1, 
						ConstantTable.lowerZ0, ConstantTable.upperN0, ConstantTable.upperB0,
						ConstantTable.upperR0, ConstantTable.upperI4, ConstantTable.upperQ0,
						ConstantTable.upperJ4, ConstantTable.upperA0, ConstantTable.lowerO1, 
						ConstantTable.lowerZ5 };

				ArrayList<TileIcon> uftl13_binder_icons = new ArrayList<>();
				
				// The icons are drawables osr2_1 to osr2_13, except at indexes 2, 3, 5 and 6,
				// which are colour tiles with 0.0f. These are the same four indexes that take the
				// 13.46 col.
				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_1));
				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_2));
				uftl13_binder_icons.add(new TileIcon("#E9D65A", 0.0f));
				uftl13_binder_icons.add(new TileIcon("#40AA60", 0.0f));
				
				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_5));
				uftl13_binder_icons.add(new TileIcon("#F53520", 0.0f));
				uftl13_binder_icons.add(new TileIcon("#334578", 0.0f)); //Blue
				
				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_8));
				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_9));
				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_10));

				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_11));
				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_12));
				uftl13_binder_icons.add(new TileIcon(R.drawable.remote_button_osr2_13));
				
				final int SIZE = 99;
				final int uftl13_binder_seqU[] = new int[] {4, 4};
				// seqU repeats 4. seqD is 4, 0, 1, 8, 9, all below 13.
				final int uftl13_binder_seqD[] = new int[] {4, 0, 1, 8, 9, SIZE};

				/* define binder and its properties */
				RemoteButtonHandler binderT = new RemoteButtonHandler(20, "Osram 13", R.drawable.remote_skin_13_osram, uftl13_binder_icons,
						uftl13_binder_col4px, uftl13_binder_row1234_7px, uftl13_binder_stepY7, uftl13_binder_frames,
						uftl13, uftl13_binder_seqU, uftl13_binder_seqD);

				// Nineteenth entry, list index 18.
				skins.add(binderT);
			}

			/*
			 * ISUN2
			 */
			{
				// Position 21: 21 tiles, with the same flag pattern as position 19.
				final boolean isun2[] = new boolean[] { 
						false, false, true, true,
						true, true, false, false,
						true, true, true, true,
						true, true, true, true,
						true, true, true, true,
						true };

				/* my local buttons geometry */
				/* cols */
				final float isun2_binder_col15[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f };

				/* rows */
				final float isun2_binder_row15[] = new float[] {
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f,
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f,	70.84f };

				/* rows lines */
				final float isun2_binder_stepY15[] = new float[] {
						12.87f, 12.87f, 12.87f,
						24.91f, 24.91f, 24.91f,	
						36.95f, 36.95f, 36.95f,	
						48.99f, 48.99f, 48.99f,	
						61.04f, 61.04f, 61.04f,	
						73.07f, 73.07f, 73.07f,	
						85.11f, 85.11f, 85.11f };
				
				// The geometry and frames repeat position 18 exactly.
				final IrFrame isun2_binder_frames15[] = {
						ConstantTable.lowerI5, ConstantTable.lowerJ5, ConstantTable.lowerK5, 
						ConstantTable.lowerL5, ConstantTable.lowerM5, ConstantTable.lowerN5, 
						ConstantTable.lowerO5, ConstantTable.lowerP5, ConstantTable.lowerQ5, 
						ConstantTable.lowerR5, ConstantTable.lowerS5, ConstantTable.lowerT5, 
						ConstantTable.lowerU5, ConstantTable.lowerV5, ConstantTable.lowerW5, 
						ConstantTable.lowerX5, ConstantTable.lowerY5, ConstantTable.lowerZ5,
						ConstantTable.upperA5, ConstantTable.upperB5, ConstantTable.upperC5 };

				ArrayList<TileIcon> isun2_binder_icons15 = new ArrayList<>();
				
				// Index 2 borrows position 18's isun3 drawable. The rest of the first nine icons
				// are isun2_ drawables, followed by twelve colour tiles with 2.4f.
				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2_1));
				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2_2));
				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun3));
				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2_4));

				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2_5));
				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2_6));
				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2_7));
				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2_8));
				
				isun2_binder_icons15.add(new TileIcon(R.drawable.remote_button_isun2_9));
				isun2_binder_icons15.add(new TileIcon("#C4091C", 2.4f));// Rd
				isun2_binder_icons15.add(new TileIcon("#045F20", 2.4f));// Gr
				isun2_binder_icons15.add(new TileIcon("#080E5C", 2.4f));// Bl
				
				isun2_binder_icons15.add(new TileIcon("#E3C64E", 2.4f));// Ye
				isun2_binder_icons15.add(new TileIcon("#DBA346", 2.4f));// L Or
				isun2_binder_icons15.add(new TileIcon("#DF8B42", 2.4f));// Or
				isun2_binder_icons15.add(new TileIcon("#C97640", 2.4f));// Br
				
				isun2_binder_icons15.add(new TileIcon("#0491D9", 2.4f));// Serias
				isun2_binder_icons15.add(new TileIcon("#16348B", 2.4f));// Wa
				isun2_binder_icons15.add(new TileIcon("#A21F55", 2.4f));// Fiol
				isun2_binder_icons15.add(new TileIcon("#166536", 2.4f));// Se
				
				isun2_binder_icons15.add(new TileIcon("#FFFFFE", 2.4f));// White

				final int SIZE = 99;
				final int isun2_binder_seqU[] = new int[] { 0, 1};
				// Same sequences as position 19.
				final int isun2_binder_seqD[] = new int[] {0, 1, 6, 7, 8, SIZE};

				/* define binder11 and its properties */
				RemoteButtonHandler binder11 = new RemoteButtonHandler(21, "LED2017", R.drawable.remote_skin_21_isunroad2, isun2_binder_icons15,
						isun2_binder_col15, isun2_binder_row15, isun2_binder_stepY15, isun2_binder_frames15, isun2,
						isun2_binder_seqU, isun2_binder_seqD);

				// Twentieth entry, list index 19.
				skins.add(binder11);
			}

			/*
			 * ZH17
			 */
			{

				// Position 22: 21 tiles, with flags false at indexes 0, 1, 2 and 5.
				final boolean skin21[] = new boolean[] {
						false, false, false, true,
						true, false, true, true,
						true, true, true, true,
						true, true, true, true, 
						true, true, true, true,
						true };

				/* cols */
				final float skin21_binder_col15[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f  };

				/* rows1 */
				final float skin21_binder_row15[] = new float[] {
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f,										
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f, 
						29.16f, 50.0f, 70.84f  };

				/* rows steps */
				final float skin21_binder_stepY15[] = new float[] {
						12.87f, 12.87f, 12.87f, 
						24.91f, 24.91f, 24.91f,
						36.95f, 36.95f, 36.95f, 
						48.99f, 48.99f, 48.99f,
						61.04f, 61.04f, 61.04f, 
						73.07f, 73.07f, 73.07f, 
						85.11f, 85.11f, 85.11f  };

				// The same geometry and frame fields as positions 18, 19 and 21.
				final IrFrame skin21_binder_frames15[] = {
						ConstantTable.lowerI5, ConstantTable.lowerJ5, ConstantTable.lowerK5, 
						ConstantTable.lowerL5, ConstantTable.lowerM5, ConstantTable.lowerN5, 
						ConstantTable.lowerO5, ConstantTable.lowerP5, ConstantTable.lowerQ5, 
						ConstantTable.lowerR5, ConstantTable.lowerS5, ConstantTable.lowerT5, 
						ConstantTable.lowerU5, ConstantTable.lowerV5, ConstantTable.lowerW5, 
						ConstantTable.lowerX5, ConstantTable.lowerY5, ConstantTable.lowerZ5,
						ConstantTable.upperA5, ConstantTable.upperB5, ConstantTable.upperC5  };

				ArrayList<TileIcon> skin21_binder_icons15 = new ArrayList<>();
				
				// Mixes position 14's w drawables, in a different order, with z drawables, then
				// adds six colour tiles with 3.0f at indexes 15 to 20.
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w1));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w2));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w4));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_z4));
				
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w20));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w3));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w16));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w24));

				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_z9));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_z10));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_z11));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_z12));

				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w5));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w6));
				skin21_binder_icons15.add(new TileIcon(R.drawable.remote_button_w7));

				skin21_binder_icons15.add(new TileIcon("#ED8525", 3.0f));// L Or
				skin21_binder_icons15.add(new TileIcon("#69CC7C", 3.0f));//  Gr
				skin21_binder_icons15.add(new TileIcon("#5CC1C9", 3.0f));// Wa 4
				skin21_binder_icons15.add(new TileIcon("#EBC51C", 3.0f));// Ye
				
				skin21_binder_icons15.add(new TileIcon("#493382", 3.0f));// Violet
				skin21_binder_icons15.add(new TileIcon("#BA2A69", 3.0f));// Pi

				final int SIZE = 99;
				final int skin21_binder_seqU[] = new int[] {2, 5};
				// seqU {2, 5} equals the first pair of seqD, and the later entries 1, 0 and 3 are
				// all below 21.
				final int skin21_binder_seqD[] = new int[] {2, 5, 1, 0, 3, SIZE};

				/* define * binder12 and its properties */
				RemoteButtonHandler binder12 = new RemoteButtonHandler(22, "ZH17", R.drawable.remote_skin_21_zh17, skin21_binder_icons15,
						skin21_binder_col15, skin21_binder_row15, skin21_binder_stepY15, skin21_binder_frames15,
						skin21, skin21_binder_seqU, skin21_binder_seqD);

				// Twenty-first entry, list index 20.
				skins.add(binder12);
			}

			/*
			 * remote_skin_40_rgb_music
			 */
			{
				// Position 23: 40 tiles in ten lines of four. Flags are false at indexes 0 to 3,
				// at 11, 15, 19 and 23 (the fourth column of lines three to six), and at 24 and
				// 25.
				final boolean music[] = new boolean[] { 
						false, false, false, false, 
						true, true, true, true,
						true, true, true, false,
						true, true, true, false,
						true, true, true, false,
						true, true, true, false,

						false, false, true, true, 
						true, true, true, true,
						true, true, true, true,
						true, true, true, true };

				/* cols */
				final float music_binder_col[] = new float[] { 
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f,	15.83f, 15.83f,
						15.83f, 15.83f,	15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,

						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f,
						15.83f, 15.83f, 15.83f, 15.83f, 
						15.83f, 15.83f, 15.83f, 15.83f };

				/* rows */
				final float music_binder_row4[] = new float[] {
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f, 
						18.04f, 39.35f, 60.65f, 81.96f,

						18.04f, 39.35f, 60.65f, 81.96f,  
						18.04f, 39.35f, 60.65f, 81.96f,
						18.04f, 39.35f, 60.65f, 81.96f,  
						18.04f, 39.35f, 60.65f, 81.96f };

				/* rows line */
				final float music_binder_stepY[] = new float[] {
						7.73f, 7.73f, 7.73f, 7.73f, 
						16.20f, 16.20f, 16.20f, 16.20f,
						24.67f,	24.67f,	24.67f,	24.67f,
						33.13f,	33.13f, 33.13f, 33.13f, 
						41.60f, 41.60f, 41.60f, 41.60f,
						50.06f, 50.06f, 50.06f, 50.06f,

						58.53f,	58.53f, 58.53f,	58.53f,
						66.99f,	66.99f, 66.99f,	66.99f,
						75.46f,	75.46f, 75.46f,	75.46f,
						83.93f,	83.93f, 83.93f,	83.93f };
				
				// The geometry is position 11's 40-tile layout. The frames run lowerW3 to lowerZ3,
				// then upperA3 to upperZ3, then lowerA4 to lowerJ4.
				final IrFrame music_binder_frames[] = { 
						ConstantTable.lowerW3, ConstantTable.lowerX3, ConstantTable.lowerY3, ConstantTable.lowerZ3,
						ConstantTable.upperA3, ConstantTable.upperB3, ConstantTable.upperC3, ConstantTable.upperD3,
						ConstantTable.upperE3, ConstantTable.upperF3, ConstantTable.upperG3, ConstantTable.upperH3,
						ConstantTable.upperI3, ConstantTable.upperJ3, ConstantTable.upperK3, ConstantTable.upperL3,
						ConstantTable.upperM3, ConstantTable.upperN3, ConstantTable.upperO3, ConstantTable.upperP3,
						ConstantTable.upperQ3, ConstantTable.upperR3, ConstantTable.upperS3, ConstantTable.upperT3,

						ConstantTable.upperU3, ConstantTable.upperV3, ConstantTable.upperW3, ConstantTable.upperX3,
						ConstantTable.upperY3, ConstantTable.upperZ3, ConstantTable.lowerA4, ConstantTable.lowerB4,
						ConstantTable.lowerC4, ConstantTable.lowerD4, ConstantTable.lowerE4, ConstantTable.lowerF4,
						ConstantTable.lowerG4, ConstantTable.lowerH4, ConstantTable.lowerI4, ConstantTable.lowerJ4 };

				ArrayList<TileIcon> music_binder_icons = new ArrayList<>();
				
				// Colour tiles with 0.0f fill the first three columns of lines three to six, where
				// the flags are true. Drawables 40m_37 to 40m_40 are added before 40m_33 to
				// 40m_36, so each icon's index comes from the order of the add calls, not its
				// name.
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_1));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_2));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_g3));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_g4));
				
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_5));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_6));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_7));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_8));
				
				music_binder_icons.add(new TileIcon("#CC3A27", 0.0f));//Red
				music_binder_icons.add(new TileIcon("#69CC7C", 0.0f));//Green
				music_binder_icons.add(new TileIcon("#1E71BF", 0.0f));//Blue
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_12));
				
				music_binder_icons.add(new TileIcon("#D95832", 0.0f));// Or
				music_binder_icons.add(new TileIcon("#5CC1C9", 0.0f));// Wa 4
				music_binder_icons.add(new TileIcon("#3E2F58", 0.0f));// Vio
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_16));
				
				music_binder_icons.add(new TileIcon("#ED8525", 0.0f));// Lr Or
				music_binder_icons.add(new TileIcon("#2E8397", 0.0f));// Wa 2
				music_binder_icons.add(new TileIcon("#653260", 0.0f));// Vio 2
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_20));
				
				music_binder_icons.add(new TileIcon("#EBC51C", 0.0f));// Ye
				music_binder_icons.add(new TileIcon("#1D6D92", 0.0f));// Wa 3
				music_binder_icons.add(new TileIcon("#A8468F", 0.0f));// Vio 3
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_24));
 
				
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_25));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_26));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_27));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_28));
				
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_29));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_30));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_31));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_32));
 
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_37));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_38));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_39));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_40));

				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_33));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_34));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_35));
				music_binder_icons.add(new TileIcon(R.drawable.remote_button_40m_36));

				final int SIZE = 99;
				final int music_binder_seqU[] = new int[] {3, 2};
				// Same sequences as position 4, with entries before SIZE below 40.
				final int music_binder_seqD[] = new int[] {3, 2, 1,	0, 7, SIZE};

				/* define binder and its properties */
				RemoteButtonHandler binder15 = new RemoteButtonHandler(23, "RGB Music Controller", R.drawable.remote_skin_40_rgb_music,
						music_binder_icons, music_binder_col, music_binder_row4, music_binder_stepY,
						music_binder_frames, music, music_binder_seqU, music_binder_seqD);

				// Last of the 22 entries, at list index 21; the largest position in use is 23.
				skins.add(binder15);
			}
			
			
			// Loads every stored remote row. The result may be null, and the checks below allow
			// for that.
			ArrayList<RemoteEntry> rdb = skinDatabase.listRemotes();
			ArrayList<Integer> rdbIds = new ArrayList<Integer>();
			// Collects the stored ids. If rdb is null the loop does not run, rdbIds stays empty,
			// and the sync below takes place.
			for (int i = 0; rdb != null && i < rdb.size(); i++) rdbIds.add(rdb.get(i).id);
			
			  // The sync runs only when there is no list or a skin's position has no row, which
			  // the row count alone does not show once an update swaps one id for another.
			  if (rdb == null || !rdbIds.containsAll(getSkinIds())) 
			  {
				  /* add new skins to database */
				  for (int i = 0; i < skins.size(); i++) 
				  {
					  
					  // Each skin's row is looked up on its own, so a partly filled table gets
					  // only the rows it lacks. A null from findRemote marks a position with no
					  // row, and rows that already exist, together with their faved values, are
					  // left as they are.
					  RemoteButtonHandler s = skins.get(i); 
					  if(skinDatabase.findRemote(s.getPosition()) == null)
					  {
						  //new skin found
						  int skinId = s.getPosition();
						  // A writable handle is opened and closed around each single insert, so a
						  // first run with an empty table opens it 22 times.
						  SQLiteDatabase db = skinDatabase.getWritableDatabase();
						  ContentValues values = new ContentValues();
						  values.put("remote_id", skinId);
						  values.put("remote_autoon", 1);
						  // New rows start with remote_faved set to 1, which getVisibleSkinIds
						  // counts as visible, and with remote_autoon set to 1.
						  values.put("remote_faved", 1);
						  db.insert("remote_table_name", null, values);
						  db.close();
					  } 
				  }
			  }
			
				// Rebuilds the caches after the sync, so that every position now has a row for
				// getVisibleSkinIds to read. visibleSkins must come after visibleSkinIds, because
				// getVisibleSkins reads that list and would otherwise pick up an older one.
				allSkinIds = getSkinIds();
				visibleSkinIds = getVisibleSkinIds();
				visibleSkins = getVisibleSkins();
			
			// Set only after the caches are filled. A call that throws anywhere above leaves this
			// false, and the next call starts over with a fresh skins list and a new
			// SettingsStore.
			initialized = true;
			
		}
	}
	
	/**
	 * Setup flags to all skins
	 * @param started
	 * @param soundOn
	 */
	public static void setSkinFlags(boolean started, boolean soundOn) 
	{
		// Walks from the last skin to the first through getSkin(i - 1). The order does not matter,
		// since every skin gets the same two values. skins must be non-null; with an empty list,
		// nothing changes.
		for (int i = skins.size(); i > 0; i--) 
		{
			RemoteButtonHandler binder = getSkin(i - 1);
			binder.started = started;
			binder.soundOn = soundOn;
		}
	}
	
	/**
	 * Setup mode
	 * @param mode 
	 */
	public static void setMode(int mode) {
		// Stores the mode before the switch, so a value outside 0 to 4 is still recorded while
		// ledEnabled keeps its previous value. For example, setMode(1) followed by setMode(7)
		// leaves mode at 7 and ledEnabled false.
		SkinRegistry.mode = mode;
		
		// LED output is on in modes 0, 2 and 3, off in modes 1 and 4
		switch (mode) {
		case 0:
		case 2:
		case 3:
			ledEnabled = true;
			break;
			
		// Cases 1 and 4 set the same value, each in its own branch.
		case 1:
			ledEnabled = false;
			break;
		case 4:
			ledEnabled = false;
			break;
		}
		
	}
	
}
