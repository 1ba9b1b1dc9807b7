/*
 * Links an IndicatorModel to an IndicatorController: the constructor builds the model, lets a()
 * create its cache on first call, and passes itself as change listener to the controller. b stores
 * new page data in the model and redraws the host.
 */
package com.rd;

import cache.IndicatorCache;
import control.IndicatorController;
import events.ChangeNotifier;
import model.IndicatorModel;
import page.PageData;

public class a_2 implements ChangeNotifier.Listener {
	public a_3 c;
	public IndicatorModel a;
	public IndicatorController b;
	public interface a_3 {
	
	};
	public a_2(a_3 v) {
		super();
	    this.c = v;
	    a = new IndicatorModel();
	    IndicatorCache cache = a();
	    b = new IndicatorController(cache,this);
	}
	
	public IndicatorCache a() {
		IndicatorModel model = a;
		if (model.cache == null) {
			model.cache = new IndicatorCache();
		}
		return model.cache;
	}
	
	public void b(PageData data) {
		a.storage.data = data;
		a_3 host = this.c;
		// The redraw needs the host to be a PageIndicatorView; otherwise the cast throws.
		if(host != null)
		((PageIndicatorView) host).invalidate();
	}
	
	

}
