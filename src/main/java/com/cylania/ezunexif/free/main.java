/*
 * Runs a three-step wizard that strips EXIF metadata from JPEG and TIFF images. Step 1 picks files
 * through a system content chooser or through an in-app folder browser with checkboxes. Step 2
 * picks an action: share, replace in place, or copy to a folder. Step 3 processes the files on a
 * worker thread, one file per run, and updates progress between runs. The Android lifecycle
 * methods build the framework's BA objects, wait for the first layout, then raise named events
 * such as activity_create and activity_resume through processBA, which reach the static
 * underscore-prefixed handlers. Those handlers share static state, mainly _currentstep,
 * _pendingaction and _selectedfiles, and reach views through mostCurrent.
 */
package com.cylania.ezunexif.free;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;

public class main extends android.app.Activity implements B4AActivity{
    
    /**
     * The instance between onCreate/onResume and onPause, and null while paused. Every static
     * handler dereferences it, and isAnyActivityVisible tests it.
     */
    public static main mostCurrent;
    /**
     * Guards WaitForLayout so afterFirstLayout runs once per creation. onCreate resets it to false
     * each time.
     */
    static boolean afterFirstLayout;
    /**
     * Stays true until the first afterFirstLayout of the process finishes. onCreate reads it to
     * decide whether to build processBA, and activity_create receives it as its firstTime flag.
     */
    static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals run the process-level initializers only once per process,
     * however many activity instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
    /**
     * Process-wide BA, created in the first onCreate from the application context. All events in
     * this class are raised through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until _process_globals replaces it with a Timer, so ad-retry code depends on process
     * globals having run.
     */
    public static Timer _adretrytimer = null;
    /**
     * Set when an ad fails to load and cleared by the next timer tick, so each failure causes at
     * most one reload.
     */
    public static boolean _adretrypending = false;
    /**
     * Directory listed in the source file browser. It is empty until _step1b first seeds it with
     * the external storage root.
     */
    public static String _browsedir = "";
    /**
     * Last directory that was listed successfully, used as the fallback when _browsedir cannot be
     * listed.
     */
    public static String _previousbrowsedir = "";
    /**
     * Set by the Cancel dialog or the error dialog. Once true, _resumeprocessing starts no further
     * file and _updateprogress shows the cancelled state.
     */
    public static boolean _operationcancelled = false;
    /**
     * Time in milliseconds of the last toast shown, used by _displaycustomtoast to drop toasts
     * that come too close together.
     */
    public static long _lasttoasttime = 0L;

    /**
     * Within step 1, true while the folder browser panel replaces the gallery/browser choice. Back
     * and Next branch on it.
     */
    public static boolean _usefilebrowser = false;
    /**
     * Case-insensitive substring that folder and file names must contain to be listed. An empty
     * filter lists everything.
     */
    public static String _searchfilter = "";
    /**
     * Wizard step, 1 to 3. It decides what Back, Next and search text changes do.
     */
    public static int _currentstep = 0;
    /**
     * Action chosen in step 2: "", "share", "replace" or "create". _processnextfile picks its work
     * from it. In step 2, "create" selects the destination-browser branches of Back and Next.
     */
    public static String _pendingaction = "";
    /**
     * Height of one browser row, set to 48 dip in _globals. Rows are stacked at multiples of it.
     */
    public static int _rowheight = 0;
    /**
     * Persisted with _processedcount and _sessioncount through _saveratedata and _loadratedata.
     * Once true, the rating prompt never appears again.
     */
    public static boolean _ratedismissed = false;
    public static int _processedcount = 0;
    public static int _sessioncount = 0;
    /**
     * Number of files selected when a run starts. It is the denominator of the progress percentage
     * and the count in the completion message.
     */
    public static int _totalfiles = 0;
    /**
     * When true, _resumeprocessing may start the next file. The worker's Ended event overwrites it
     * with its success flag, and false with files left leads to the error dialog.
     */
    public static boolean _processingpending = false;
    /**
     * Target folder for "create" copies and the folder shown in the destination browser.
     */
    public static String _destdir = "";
    public static String _previousdestdir = "";
    /**
     * Cached results of subExists lookups, so the key handlers ask processBA only once per
     * instance.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeySubExist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // On the first creation in a process, processBA is built against the application context
        // so it outlives activity instances. The event subs are loaded and the device scale is
        // set. Later creations instead finish a stale paused instance, so only one main activity
        // stays alive.
        super.onCreate(savedInstanceState);

		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cylania.ezunexif.free", "com.cylania.ezunexif.free.main");			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);                       
        } else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        mostCurrent = this;
		
        // The old activity's BA is unlinked until afterFirstLayout attaches the new one, so events
        // raised in between do not reach a dead activity.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // Views are added only once the layout has real dimensions, so layout work is deferred to
        // a 5 ms poll instead of running inside onCreate.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. Then it pins the layout params
	 * to the measured size and calls afterFirstLayout once. It stops early if a newer creation
	 * reset the flag or the activity was paused.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Returns at once if a newer instance has replaced this one. Otherwise it builds this
	 * instance's BA and ActivityWrapper and runs the process globals once. It runs _globals on
	 * every creation, which resets the wizard's static state such as _currentstep to 1. It then
	 * raises activity_create with isFirst and, if this instance is still current, activity_resume.
	 * _globals must run before activity_create because that handler uses the lists and view
	 * wrappers _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cylania.ezunexif.free", "com.cylania.ezunexif.free.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first receives SHELL on the first start and CREATE with this
        // activity's objects, then the wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cylania.ezunexif.free.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can pause or replace this instance, for example by starting another
		// activity, so resume is raised only while it is still mostCurrent.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the platform to rebuild the options menu through reflection, on API 11 and above,
        // so items added during activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Collects menu items from AddMenuItem calls. onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no collected items the method returns false, so no menu is shown.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are promoted to the action bar when there is
				        // room. Reflection keeps this call off older API levels.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 
                                android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each item raises "<eventname>_click" with its lowercased event name, for example
			// "shareapp_click" for the share item.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}	
 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
	       super.onWindowFocusChanged(hasFocus);
       // Focus changes are forwarded only when a matching handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises the item's click event with the item title as sender and returns true, so the
	 * platform treats the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	
    /**
     * Class handle that CallSubDelayed and the worker thread use to find this class's static
     * handlers by name.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and above, Back is answered as consumed at once and the handler runs on a
		// later message. Other keys, and Back on older APIs, run inline and are consumed only if
		// the handler says so.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result or true counts as consumed. A false result for Back finishes the
			// activity, which is how Back leaves the app from the step 1 choice panel, where
			// _activity_keypress returns false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Like key presses, a null or true result from activity_keyup consumes the key.
			// Otherwise the default handling runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
	}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that GetStartingIntent in _activity_resume sees it instead of
		// the one that first started the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // Open message boxes are dismissed and activity_pause receives isFinishing as its
        // UserClosed flag. mostCurrent is cleared so handlers can tell the activity is not
        // visible. A pause that is not a finish leaves a weak reference for the next onCreate to
        // clean up.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        // On the first start activityBA is still null, and afterFirstLayout raises the resume
        // event itself. Later resumes post it through ResumeMessage.
        mostCurrent = this; 
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
       		ResumeMessage rm = new ResumeMessage(mostCurrent);
       		BA.handler.post(rm);
        }

	}
    /**
     * Holds the resumed instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs. A pause or a newer instance in between drops the event.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
			
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Activity results go to processBA, which dispatches them to the object that started the
		// activity, such as the content chooser.
		processBA.onActivityResult(requestCode, resultCode, data);
		
	}
    private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals to create fresh view wrappers and reset
		// the wizard's static fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }
/**
 * Instance fields hold the views, lists and helpers used through mostCurrent. _globals replaces
 * them with new objects on every activity creation.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _selectedfiles = null;
public anywheresoftware.b4a.objects.collections.List _outputfiles = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _foldericon = null;
public anywheresoftware.b4a.phone.Phone.ContentChooser _contentchooser = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstep1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstep2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstep3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlview = null;
public com.rootsoft.customtoast.CustomToast _toast = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdocreate = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdoreplace = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdoshare = null;
public anywheresoftware.b4a.agraham.threading.Threading _workerthread = null;
public anywheresoftware.b4a.objects.collections.List _browsercheckboxes = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _barprogress = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _barwheel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurrent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprogress = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselectall = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselectnone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurrentdir = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrbrowser = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndestselback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldestselcurrentdir = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrdestselbrowser = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdobrowser = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdogallery = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstep1back = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnupgrade = null;
public exif _exifhelper = null;
/**
 * Closes the menu and defers showAbout through CallSubDelayed, so the dialog opens after the menu
 * has gone. Errors are recorded on processBA instead of being thrown.
 */
public static String  _about_click() throws Exception{
try {
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,main.getObject(),"showAbout");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The banner is 320 by 50 dip, centred horizontally and placed on the bottom edge. Its left edge
// is 50%x minus 160 dip and its top is 100%y minus 50 dip. On a 360 dip wide screen that gives a
// left edge of 180 − 160 = 20 dip.
mostCurrent._adview.Initialize(mostCurrent.activityBA,"mainAdView","ca-app-pub-0000000000000000/0000000000");
mostCurrent._activity.AddView(mostCurrent._adview.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview.LoadAd();
// The "main" layout loads after the banner is added. The step panels go into pnlview from this
// layout later.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// Share is the only item given an icon and asked for a place in the action bar.
mostCurrent._activity.AddMenuItem3("Share EZ UnEXIF","shareapp",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem("Rate EZ UnEXIF","rate");
mostCurrent._activity.AddMenuItem("Get Pro Version","getpro");
mostCurrent._activity.AddMenuItem("About","about");
// The folder icon bitmap is loaded once per activity creation and reused by every folder row in
// both browsers.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._foldericon.IsInitialized())) { 
mostCurrent._foldericon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"folderblack.png");};
mostCurrent._toast.Initialize(processBA);
// Restores the rating counters before any run can update them.
_loadratedata();
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._contentchooser.IsInitialized())) { 
// The event prefix "ccChooser" routes the chooser's result to _ccchooser_result.
mostCurrent._contentchooser.Initialize("ccChooser");};
return "";
}
/**
 * Maps Back to the wizard's own navigation and returns true when it handled the key. In step 2
 * with no "create" action it goes back to step 1 and drops the selection. In step 2 with "create"
 * it climbs the destination browser, or returns to the step 2 options at the storage root or at
 * "/". In step 3 it acts like the action button. In the step 1 browser it climbs folders, or
 * returns to the choice panel at the root. Other cases return false, and Back then finishes the
 * activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_currentstep==2 && anywheresoftware.b4a.keywords.Common.Not(_pendingaction.equals("create"))) { 
_lblstep1_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_currentstep==2 && _pendingaction.equals("create")) { 
if ((_destdir.equals(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()) == false) && (_destdir.equals("/") == false)) { 
_previousdestdir = _destdir;
// go up one level
_destdir = _destdir.substring((int) (0),_destdir.lastIndexOf("/"));
if ((_destdir).equals("")) { 
_destdir = "/";};
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
_browsedestdir();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
_pendingaction = "";
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
_step2();
return anywheresoftware.b4a.keywords.Common.True;
 }
 };
// In step 3, Back does what the action button currently offers: it asks before cancelling, or
// after "Done" it clears temp files and restarts.
if (_currentstep==3) { 
_btnnext_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_currentstep==1 && _usefilebrowser) { 
if ((_browsedir.equals(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()) == false) && (_browsedir.equals("/") == false)) { 
_previousbrowsedir = _browsedir;
// go up one level
_browsedir = _browsedir.substring((int) (0),_browsedir.lastIndexOf("/"));
if ((_browsedir).equals("")) { 
_browsedir = "/";};
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
_browsebrowserdir();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
_step1();
return anywheresoftware.b4a.keywords.Common.True;
 }
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The ad view follows the activity lifecycle: paused here and resumed in _activity_resume.
mostCurrent._adview.Pause();
return "";
}
/**
 * Copies left from an earlier share run are deleted first. Then the starting intent is checked for
 * an image: the data URI of a view intent, or the stream extra of a send intent.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _path = "";
String _extras = "";
mostCurrent._adview.Resume();
_deletetempfiles();
_i = mostCurrent._activity.GetStartingIntent();
if (_i!= null && (_i.GetData()!= null || _i.HasExtra("android.intent.extra.STREAM"))) { 
_path = "";
if (_i.GetData()!= null) { 
_path = _i.GetData().replace("file:///","");
 }else if(anywheresoftware.b4a.keywords.Common.Not(_i.ExtrasToString().contains("no extras"))) { 
_extras = _i.ExtrasToString();
_extras = _extras.substring((int) (_extras.lastIndexOf("=")+1),_extras.indexOf("}"));
if (_extras.contains("file://")) { 
_path = _extras.replace("file:///","");
 }else {
// Content URIs are resolved to a file path through the media store. A failed lookup leaves _path
// empty and shows a toast.
try { _path = _imageuritopath(_extras).replace("file:///","");
 } 
       catch (Exception e20) {
			processBA.setLastException(e20); 
_displaycustomtoast("Unable to load selected picture, try using file browser or another app/gallery.",anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
// The intent is taken once: later resumes, back from another app or the background, keep the step.
_i.getObject().setData(null).removeExtra("android.intent.extra.STREAM");
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._selectedfiles.IsInitialized())) { 
mostCurrent._selectedfiles.Initialize();};
// A resolved path replaces the whole selection with that one file, sets the copy target to the
// storage root, and skips straight to step 2. An intent with no usable path falls back to step 1.
if ((_path).equals("") == false) { 
mostCurrent._selectedfiles.Clear();
mostCurrent._selectedfiles.Add((Object)(_path));
_destdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
_step2();
 }else {
_step1();
 };
 }else 
{ if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._selectedfiles.IsInitialized()) || mostCurrent._selectedfiles.getSize()==0) { 
_step1();
 }}
;
return "";
}
public static String  _promptforrating() throws Exception{
int _msgresult = 0;
// The prompt needs all three conditions: not dismissed, more than 3 images processed, and more
// than one completed session. For example 4 images over 2 sessions qualifies, while 10 images in 1
// session does not. "Yes" opens the rating page and "No" dismisses it for good. "Remind Me" leaves
// the flag false, so the prompt comes back after the next completed run. Counters are saved in
// every case.
if (anywheresoftware.b4a.keywords.Common.Not(_ratedismissed) && _processedcount>3 && _sessioncount>1) { 
_msgresult = anywheresoftware.b4a.keywords.Common.Msgbox2("Love EZ UnEXIF Free? Find it useful?\n("+BA.NumberToString(_processedcount)+" images have been unEXIFed)\n\nCare to spend a moment to rate this app? Your rating is important to us.","Rate Us","Yes","Remind Me","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msgresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_ratedismissed = anywheresoftware.b4a.keywords.Common.True;
_rate_click();
 }else if(_msgresult==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_ratedismissed = anywheresoftware.b4a.keywords.Common.True;
 };
_saveratedata();
 };
return "";
}
/**
 * Leaves the destination browser for the step 2 options with an empty search field. _step2 already
 * clears the pending action, and the extra reset here keeps it cleared.
 */
public static String  _btndestselback_click() throws Exception{
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
_step2();
_pendingaction = "";
return "";
}
/**
 * The button's text is the mode switch: "Next" advances the wizard, "Cancel" stops a run, and
 * "Done" resets after a run.
 */
public static String  _btnnext_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
int _msgresult = 0;
if ((mostCurrent._btnnext.getText()).equals("Next")) { 
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
// In the step 1 choice panel, "gallery" opens the system chooser, whose answer arrives in
// _ccchooser_result, and "browser" swaps in the folder browser.
if (_currentstep==1 && anywheresoftware.b4a.keywords.Common.Not(_usefilebrowser)) { 
if (mostCurrent._rdogallery.getChecked()) { 
mostCurrent._contentchooser.Show(processBA,"image/*","Open with");
 }else if(mostCurrent._rdobrowser.getChecked()) { 
_usefilebrowser = anywheresoftware.b4a.keywords.Common.True;
_step1b();
 }else {
_displaycustomtoast("Pick an option to continue.",anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(_currentstep==1 && _usefilebrowser) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._selectedfiles.IsInitialized())) { 
mostCurrent._selectedfiles.Initialize();};
_pendingaction = "";
// One CheckBox wrapper is re-pointed at each stored checkbox. Checked names are joined to
// _browsedir and appended to the selection, so only the folder on screen contributes.
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
final int limit36 = (int) (mostCurrent._browsercheckboxes.getSize()-1);
for (int _i = (int) (0); _i <= limit36; _i++) {
_cb.setObject((android.widget.CheckBox)(mostCurrent._browsercheckboxes.Get(_i)));
if (_cb.getChecked()) { 
mostCurrent._selectedfiles.Add((Object)(anywheresoftware.b4a.keywords.Common.File.Combine(_browsedir,_cb.getText())));
 };
 }
};
// The browser flag is cleared before moving on so that a later return to step 1 starts from the
// choice panel.
if (mostCurrent._selectedfiles.getSize()>0) { 
_usefilebrowser = anywheresoftware.b4a.keywords.Common.False;
_step2();
 }else {
_displaycustomtoast("Pick at least one file to continue.",anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(_currentstep==2 && (_pendingaction.equals("create") == false)) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._rdoshare.getChecked()) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._rdoreplace.getChecked()) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._rdocreate.getChecked())) { 
_displaycustomtoast("Pick an option to continue.",anywheresoftware.b4a.keywords.Common.False);
 }else {
if (mostCurrent._rdoshare.getChecked()) { 
_pendingaction = "share";
_processingpending = anywheresoftware.b4a.keywords.Common.True;
_totalfiles = mostCurrent._selectedfiles.getSize();
_operationcancelled = anywheresoftware.b4a.keywords.Common.False;
_step3();
_resumeprocessing();
return "";
 }else if(mostCurrent._rdoreplace.getChecked()) { 
_pendingaction = "replace";
_processingpending = anywheresoftware.b4a.keywords.Common.True;
_totalfiles = mostCurrent._selectedfiles.getSize();
_operationcancelled = anywheresoftware.b4a.keywords.Common.False;
_step3();
_resumeprocessing();
return "";
 }else if(mostCurrent._rdocreate.getChecked()) { 
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
// This path must match the folder that _processnextfile creates under the external root, or the copy
// has no target directory.
_destdir = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures"),"UnEXIF");
 }else {
// Without writable external storage, copies go to the app's default external folder, which _step2
// also shows in the "create" option text.
_destdir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 };
_processingpending = anywheresoftware.b4a.keywords.Common.True;
_totalfiles = mostCurrent._selectedfiles.getSize();
_operationcancelled = anywheresoftware.b4a.keywords.Common.False;
_step3();
// For "create", the action is set after _step3, for the worker; _step2 clears it again.
_pendingaction = "create";
_resumeprocessing();
 };
 }}else if(_currentstep==2 && _pendingaction.equals("create")) { 
_processingpending = anywheresoftware.b4a.keywords.Common.True;
_totalfiles = mostCurrent._selectedfiles.getSize();
_operationcancelled = anywheresoftware.b4a.keywords.Common.False;
_step3();
_resumeprocessing();
 };
 }else if(mostCurrent._btnnext.getText().equals("Cancel")) { 
// The buttons are Yes as positive and No as negative. An empty cancel label leaves that button
// out.
_msgresult = anywheresoftware.b4a.keywords.Common.Msgbox2("Cancel current operation?","Confirmation","Yes","No","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msgresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The flag and the emptied list stop _resumeprocessing from starting another file when the running
// worker reports back. The screen switches to the cancelled state at once.
_operationcancelled = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._selectedfiles.Clear();
mostCurrent._lblstatus.setText("Cancelled");
mostCurrent._lblcurrent.setText("Operation cancelled.");
mostCurrent._barwheel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnnext.setText("Done");
 };
 }else if(mostCurrent._btnnext.getText().equals("Done")) { 
// After "Done", temporary share copies are deleted and the wizard restarts at step 1 with an empty
// selection.
_deletetempfiles();
_step1();
 };
return "";
}
/**
 * Only checkboxes of the folder currently listed exist in the list, because each browser refresh
 * clears it. Nothing happens before the browser has been shown once.
 */
public static String  _btnselectall_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
if (mostCurrent._browsercheckboxes.IsInitialized()) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
final int limit21 = (int) (mostCurrent._browsercheckboxes.getSize()-1);
for (int _i = (int) (0); _i <= limit21; _i++) {
_cb.setObject((android.widget.CheckBox)(mostCurrent._browsercheckboxes.Get(_i)));
_cb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }
};
 };
return "";
}
public static String  _btnselectnone_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
if (mostCurrent._browsercheckboxes.IsInitialized()) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
final int limit21 = (int) (mostCurrent._browsercheckboxes.getSize()-1);
for (int _i = (int) (0); _i <= limit21; _i++) {
_cb.setObject((android.widget.CheckBox)(mostCurrent._browsercheckboxes.Get(_i)));
_cb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }
};
 };
return "";
}
public static String  _btnstep1back_click() throws Exception{
_step1();
return "";
}
public static String  _btnupgrade_click() throws Exception{
_gotoplaystore();
return "";
}
/**
 * A "content:" result is resolved to a file path, and the directory is set to "/" so it can be
 * combined with that path. If resolution throws, a toast is shown and the existence check decides
 * the rest. An existing file is appended to the selection and step 2 opens. A successful choice
 * that points to no readable file only shows the toast. A cancelled chooser does nothing.
 */
public static String  _ccchooser_result(boolean _success,String _dir,String _filename) throws Exception{
try { if (_success && _filename.startsWith("content:")) { 
_dir = "/";
_filename = _imageuritopath(_filename);
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10); 
_displaycustomtoast("Unable to load selected picture, try using file browser or another app/gallery.",anywheresoftware.b4a.keywords.Common.False);
 };
if (_success && anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_filename)) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._selectedfiles.IsInitialized())) { 
mostCurrent._selectedfiles.Initialize();};
mostCurrent._selectedfiles.Add((Object)(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_filename)));
_step2();
 }else if(_success && anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_filename))) { 
_displaycustomtoast("Unable to load selected picture, try using file browser or another app/gallery.",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The temp folder is "<default external>/.temp". Both slash forms of the base directory are
 * handled so the path has exactly one separator. Every file inside is deleted before the folder
 * itself, because a directory can only be removed once it is empty.
 */
public static String  _deletetempfiles() throws Exception{
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _filename = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),".temp")) { 
if (anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal().endsWith("/")) { 
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+".temp");
 }else {
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.temp");
 };
{
final int limit18 = (int) (_filelist.getSize()-1);
for (int _i = (int) (0); _i <= limit18; _i++) {
_filename = BA.ObjectToString(_filelist.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal().endsWith("/")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+".temp",_filename);
 }else {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.temp",_filename);
 };
 }
};
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),".temp");
 };
return "";
}
public static String  _displaycustomtoast(String _msg,boolean _forcelong) throws Exception{
// at most one toast every 1.5 seconds
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-1500>_lasttoasttime) { 
// The toast lasts 1500 ms, is centred, and sits 30%y below the centre. With a toast at 10000 ms, a
// request at 11000 ms is dropped (9500 is not greater than 10000) and one at 11600 ms is shown
// (10100 is greater).
mostCurrent._toast.Show(_msg,(int) (1500),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_lasttoasttime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
return "";
}
/**
 * The tapped row's tag holds the folder name or "..". A name is appended to _browsedir, and ".."
 * cuts the last segment, turning "" into "/". The old directory is kept first so a folder that
 * cannot be listed falls back to it.
 */
public static String  _foldericon_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icon.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_previousbrowsedir = _browsedir;
if (anywheresoftware.b4a.keywords.Common.Not(_icon.getTag().equals((Object)("..")))) { 
_browsedir = anywheresoftware.b4a.keywords.Common.File.Combine(_browsedir,BA.ObjectToString(_icon.getTag()));
 }else {
_browsedir = _browsedir.substring((int) (0),_browsedir.lastIndexOf("/"));
if ((_browsedir).equals("")) { 
_browsedir = "/";};
 };
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
_browsebrowserdir();
return "";
}
/**
 * Same as the source folder icon, but for the destination browser. A trailing "/" is removed
 * before climbing, so "/mnt/sdcard/" becomes "/mnt/sdcard" and then "/mnt".
 */
public static String  _foldericondestsel_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icon.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_previousdestdir = _destdir;
if (anywheresoftware.b4a.keywords.Common.Not(_icon.getTag().equals((Object)("..")))) { 
_destdir = anywheresoftware.b4a.keywords.Common.File.Combine(_destdir,BA.ObjectToString(_icon.getTag()));
 }else {
if (_destdir.endsWith("/")) { 
_destdir = _destdir.substring((int) (0),_destdir.length()-1);};
_destdir = _destdir.substring((int) (0),_destdir.lastIndexOf("/"));
if ((_destdir).equals("")) { 
_destdir = "/";};
 };
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
_browsedestdir();
return "";
}
/**
 * Same navigation as _foldericon_click, reached by tapping the row's label instead of its icon.
 */
public static String  _folderlabel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_previousbrowsedir = _browsedir;
if (anywheresoftware.b4a.keywords.Common.Not(_lbl.getTag().equals((Object)("..")))) { 
_browsedir = anywheresoftware.b4a.keywords.Common.File.Combine(_browsedir,BA.ObjectToString(_lbl.getTag()));
 }else {
_browsedir = _browsedir.substring((int) (0),_browsedir.lastIndexOf("/"));
if ((_browsedir).equals("")) { 
_browsedir = "/";};
 };
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
_browsebrowserdir();
return "";
}
/**
 * Label counterpart of _foldericondestsel_click for the destination browser.
 */
public static String  _folderlabeldestsel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_previousdestdir = _destdir;
if (anywheresoftware.b4a.keywords.Common.Not(_lbl.getTag().equals((Object)("..")))) { 
_destdir = anywheresoftware.b4a.keywords.Common.File.Combine(_destdir,BA.ObjectToString(_lbl.getTag()));
 }else {
if (_destdir.endsWith("/")) { 
_destdir = _destdir.substring((int) (0),_destdir.length()-1);};
_destdir = _destdir.substring((int) (0),_destdir.lastIndexOf("/"));
if ((_destdir).equals("")) { 
_destdir = "/";};
 };
_searchfilter = "";
if (mostCurrent._txtsearch.IsInitialized()) { 
mostCurrent._txtsearch.setTag((Object)("ignore"));
mostCurrent._txtsearch.setText("");};
_browsedestdir();
return "";
}
/**
 * Input that already starts with "/" is returned unchanged. Other URIs are resolved by querying
 * the "_data" column through the content resolver and reading the first row. If no row comes back
 * the read throws, and both callers catch that and show a toast.
 */
public static String  _imageuritopath(String _contenturi) throws Exception{
String _filepath = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
String[] _columns = null;
String _selection = "";
String _id = "";
anywheresoftware.b4a.objects.ContentResolverWrapper _cr = null;
_filepath = _contenturi;
if (anywheresoftware.b4a.keywords.Common.Not(_filepath.startsWith("/"))) { 
_u = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_columns = new String[]{"_data"};
_selection = "";
_cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_cr.Initialize("");
if (_contenturi.startsWith("content://com.android.providers.media.documents")) { 
// document ids are "type%3Aid"; look the id up in the media store
_id = _contenturi.substring((int) (_contenturi.indexOf("%3A")+3));
_u.Parse("content://media/external/images/media");
_selection = "_id = ?";
_c = _cr.Query(_u, _columns, _selection, new String[]{_id}, "");
 }else {
_u.Parse(_contenturi);
_c = _cr.Query(_u,_columns,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
_c.setPosition((int) (0));
_filepath = _c.GetString("_data");
_c.Close();
 };
return _filepath;
}
public static String  _gotoplaystore() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the store listing for the package id without the ".free" suffix through a VIEW intent with
// a market: URI.
_i.Initialize("android.intent.action.VIEW","market://details?id=com.cylania.ezunexif");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _getpro_click() throws Exception{
_gotoplaystore();
return "";
}
public static void  initializeProcessGlobals() {
    
    // The flag is set before the initializers run, so a failure is not retried. Checked exceptions
    // are rethrown unchecked. The exif helper's process globals are initialized together with this
    // class's.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
exif._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Runs on every activity creation, so the wizard state restarts: step 1, empty selection, no
 * pending action. _processingpending starts true, so the first _resumeprocessing call may start
 * work. _previousdestdir starts at the storage root, so a destination that cannot be listed falls
 * back there.
 */
public static String  _globals() throws Exception{
mostCurrent._selectedfiles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._outputfiles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._foldericon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_browsedir = "";
_previousbrowsedir = "";
_operationcancelled = anywheresoftware.b4a.keywords.Common.False;
_lasttoasttime = (long) (0);
mostCurrent._contentchooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_usefilebrowser = anywheresoftware.b4a.keywords.Common.False;
_searchfilter = "";
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblstep1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstep2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstep3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlview = new anywheresoftware.b4a.objects.PanelWrapper();
_currentstep = (int) (1);
mostCurrent._toast = new com.rootsoft.customtoast.CustomToast();
mostCurrent._rdocreate = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdoreplace = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdoshare = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_pendingaction = "";
mostCurrent._workerthread = new anywheresoftware.b4a.agraham.threading.Threading();
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
mostCurrent._browsercheckboxes = new anywheresoftware.b4a.objects.collections.List();
_ratedismissed = anywheresoftware.b4a.keywords.Common.False;
_processedcount = (int) (0);
_sessioncount = (int) (0);
_totalfiles = (int) (0);
_processingpending = anywheresoftware.b4a.keywords.Common.True;
_destdir = "";
_previousdestdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
mostCurrent._barprogress = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._barwheel = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lblcurrent = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprogress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnselectall = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnselectnone = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblcurrentdir = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrbrowser = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btndestselback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbldestselcurrentdir = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrdestselbrowser = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rdobrowser = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdogallery = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._btnstep1back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._btnupgrade = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _lblstep1_click() throws Exception{
// Tapping the step 1 header only acts in step 2. It returns to step 1 and discards the selection.
if (_currentstep==2) { 
_step1();
if (mostCurrent._selectedfiles.IsInitialized()) { 
mostCurrent._selectedfiles.Clear();};
 };
return "";
}
public static String  _loadratedata() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r = null;
try { _r = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The file is opened read-only. The three values are read one after another from the moving
// position, in the order _saveratedata writes them. Any failure, including a missing file on first
// run, resets the counters to zero and writes a fresh file.
_r.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.sql",anywheresoftware.b4a.keywords.Common.True);
_ratedismissed = BA.ObjectToBoolean(_r.ReadEncryptedObject("123456",_r.CurrentPosition));
_processedcount = (int) (BA.ObjectToNumber(_r.ReadEncryptedObject("123456",_r.CurrentPosition)));
_sessioncount = (int) (BA.ObjectToNumber(_r.ReadEncryptedObject("123456",_r.CurrentPosition)));
_r.Close();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13); 
_ratedismissed = anywheresoftware.b4a.keywords.Common.False;
_processedcount = (int) (0);
_sessioncount = (int) (0);
_saveratedata();
 };
return "";
}
public static String  _step1() throws Exception{
// The choice panel always starts unselected from the browser and with an empty selection. Headers
// mark the active step with the highlight colour and white text, and the other steps with black
// text on transparent.
_usefilebrowser = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._selectedfiles.IsInitialized()) { 
mostCurrent._selectedfiles.Clear();};
mostCurrent._btnnext.setText("Next");
mostCurrent._lblstep1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (153),(int) (255)));
mostCurrent._lblstep1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblstep2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblstep2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblstep3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblstep3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlview.RemoveAllViews();
mostCurrent._pnlview.LoadLayout("step1",mostCurrent.activityBA);
// The gallery option is pre-checked, so Next works without a choice.
mostCurrent._rdogallery.setChecked(anywheresoftware.b4a.keywords.Common.True);
_currentstep = (int) (1);
return "";
}
/**
 * The browser opens at the external storage root the first time and stays at the last folder on
 * later visits. _currentstep stays 1, and _usefilebrowser, set by the caller, tells this panel
 * apart from the choice panel.
 */
public static String  _step1b() throws Exception{
if ((_browsedir).equals("")) { 
_browsedir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 };
mostCurrent._btnnext.setText("Next");
mostCurrent._lblstep1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (153),(int) (255)));
mostCurrent._lblstep1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblstep2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblstep2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblstep3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblstep3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlview.RemoveAllViews();
mostCurrent._pnlview.LoadLayout("step1b",mostCurrent.activityBA);
_currentstep = (int) (1);
_browsebrowserdir();
return "";
}
/**
 * Shows the action panel and clears any pending action. Without writable external storage, the
 * replace option is disabled and unchecked, and the copy option names the app's default external
 * folder. Otherwise it names Pictures/UnEXIF under the storage root.
 */
public static String  _step2() throws Exception{
mostCurrent._lblstep1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (153),(int) (255)));
mostCurrent._lblstep1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblstep2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (153),(int) (255)));
mostCurrent._lblstep2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblstep3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblstep3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlview.RemoveAllViews();
mostCurrent._pnlview.LoadLayout("step2",mostCurrent.activityBA);
_currentstep = (int) (2);
_pendingaction = "";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.getExternalWritable())) { 
mostCurrent._rdoreplace.setText("Replace the original (not available in your device)");
mostCurrent._rdocreate.setText("Create a new copy to: "+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal());
mostCurrent._rdoreplace.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rdoreplace.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._rdoreplace.setText("Replace the original");
mostCurrent._rdocreate.setText("Create a new copy to: "+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures"),"UnEXIF"));
mostCurrent._rdoreplace.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shows the progress panel with 0% and a spinning wheel, and turns the action button into
 * "Cancel". The status line reads the first selected file, so the selection must not be empty when
 * this runs.
 */
public static String  _step3() throws Exception{
mostCurrent._lblstep1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (153),(int) (255)));
mostCurrent._lblstep1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblstep2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (153),(int) (255)));
mostCurrent._lblstep2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblstep3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (153),(int) (255)));
mostCurrent._lblstep3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlview.RemoveAllViews();
mostCurrent._pnlview.LoadLayout("step3",mostCurrent.activityBA);
_currentstep = (int) (3);
mostCurrent._barwheel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._barprogress.setProgress((int) (0));
mostCurrent._lblstatus.setText("Processing");
mostCurrent._lblcurrent.setText("File (1/"+BA.NumberToString(mostCurrent._selectedfiles.getSize())+"): "+BA.ObjectToString(mostCurrent._selectedfiles.Get((int) (0))));
mostCurrent._lblprogress.setText("0%");
mostCurrent._btnnext.setText("Cancel");
return "";
}
/**
 * The 5 second timer is created on the first failure and then left running. Each tick reloads only
 * if a failure is still pending, so one failure leads to one reload.
 */
public static String  _mainadview_failedtoreceivead(String _error) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_adretrytimer.IsInitialized())) { 
_adretrytimer.Initialize(processBA,"tmrAdRetry",(long) (5000));};
_adretrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_adretrypending = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Drives the run one file at a time. Each call updates the display, then starts the worker on the
 * next file unless the list is empty or cancelled. The worker's Ended event calls back in here.
 * After the last file of a share run, the temp copies are handed to _shareimages and forgotten. A
 * failed worker with files left raises an error dialog: Retry calls this method again with pending
 * set, and Cancel ends the run like the Cancel button.
 */
public static String  _resumeprocessing() throws Exception{
int _msgresult = 0;
if (_processingpending) { 
_updateprogress();
// The worker is re-initialised each round, and its events use the prefix "workerThread", which
// routes Ended to _workerthread_ended.
mostCurrent._workerthread.Initialise(processBA,"workerThread");
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._outputfiles.IsInitialized())) { 
mostCurrent._outputfiles.Initialize();};
if (mostCurrent._selectedfiles.getSize()>0 && anywheresoftware.b4a.keywords.Common.Not(_operationcancelled)) { 
// the worker thread calls _processnextfile by name; workerThread_Ended fires when it finishes
mostCurrent._workerthread.Start(main.getObject(),"processNextFile",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 }else if(mostCurrent._selectedfiles.getSize()==0 && _pendingaction.equals("share") && anywheresoftware.b4a.keywords.Common.Not(_operationcancelled)) { 
_shareimages(mostCurrent._outputfiles);
mostCurrent._outputfiles.Clear();
 };
 }else if(mostCurrent._selectedfiles.getSize()>0) { 
_msgresult = anywheresoftware.b4a.keywords.Common.Msgbox2("Unable to process images. Make sure you have enough free space, and target folder is not write-protected.","Error","Retry","","Cancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msgresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_processingpending = anywheresoftware.b4a.keywords.Common.True;
_resumeprocessing();
 }else {
mostCurrent._selectedfiles.Clear();
_operationcancelled = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lblstatus.setText("Cancelled");
mostCurrent._lblcurrent.setText("Operation cancelled.");
mostCurrent._barwheel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnnext.setText("Done");
 };
 };
return "";
}
// Processes the first selected file and removes it from the list.
public static String  _processnextfile() throws Exception{
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
String _imgfile = "";
String _imgfolder = "";
String _imgfilename = "";
String _imageoutputfilename = "";
if (mostCurrent._selectedfiles.getSize()>0) { 
_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_imgfile = BA.ObjectToString(mostCurrent._selectedfiles.Get((int) (0)));
// The path is split at its last "/", so "/sdcard/DCIM/a.jpg" gives the folder "/sdcard/DCIM" and
// the name "a.jpg".
_imgfolder = _imgfile.substring((int) (0),_imgfile.lastIndexOf("/"));
_imgfilename = _imgfile.substring((int) (_imgfile.lastIndexOf("/")+1));
// "replace" rewrites the original file in place, and no copy is kept.
if (_pendingaction.equals("replace")) { 
_exif.Initialize(_imgfolder,_imgfilename);
mostCurrent._exifhelper._removeexifdatafrompicture(mostCurrent.activityBA,_exif);
_exif.saveAttributes();
 }else if(_pendingaction.equals("create")) { 
// The copy target folders are created only when external storage is writable.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures")) && anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures");};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures"),"UnEXIF")) && anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures"),"UnEXIF");};
_imageoutputfilename = _imgfilename;
// Existing names get "_unexif" added before the extension until the name is free. "a.jpg" becomes
// "a_unexif.jpg", then "a_unexif_unexif.jpg". The copy is stripped and the original is left
// untouched.
while (anywheresoftware.b4a.keywords.Common.File.Exists(_destdir,_imageoutputfilename)) {
_imageoutputfilename = _imageoutputfilename.substring((int) (0),_imageoutputfilename.lastIndexOf("."))+"_unexif"+_imageoutputfilename.substring(_imageoutputfilename.lastIndexOf("."));
 }
;
anywheresoftware.b4a.keywords.Common.File.Copy(_imgfolder,_imgfilename,_destdir,_imageoutputfilename);
_exif.Initialize(_destdir,_imageoutputfilename);
mostCurrent._exifhelper._removeexifdatafrompicture(mostCurrent.activityBA,_exif);
_exif.saveAttributes();
 }else if(_pendingaction.equals("share")) { 
// "share" copies into the hidden temp folder under the app's default external directory. Each
// stripped copy is recorded in _outputfiles for one share intent at the end, and _deletetempfiles
// removes the copies later.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),".temp"))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),".temp");};
_imageoutputfilename = _imgfilename;
while (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),".temp"),_imageoutputfilename)) {
_imageoutputfilename = _imageoutputfilename.substring((int) (0),_imageoutputfilename.lastIndexOf("."))+"_unexif"+_imageoutputfilename.substring(_imageoutputfilename.lastIndexOf("."));
 }
;
if (anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal().endsWith("/")) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_imgfolder,_imgfilename,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+".temp",_imageoutputfilename);
_exif.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+".temp",_imageoutputfilename);
mostCurrent._exifhelper._removeexifdatafrompicture(mostCurrent.activityBA,_exif);
_exif.saveAttributes();
mostCurrent._outputfiles.Add((Object)(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+".temp",_imageoutputfilename)));
 }else {
anywheresoftware.b4a.keywords.Common.File.Copy(_imgfolder,_imgfilename,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.temp",_imageoutputfilename);
_exif.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.temp",_imageoutputfilename);
mostCurrent._exifhelper._removeexifdatafrompicture(mostCurrent.activityBA,_exif);
_exif.saveAttributes();
mostCurrent._outputfiles.Add((Object)(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.temp",_imageoutputfilename)));
 };
 };
// Removing the head of the list advances the run and the progress count. If any step above throws,
// this line is skipped and the file stays first in the list for a Retry.
mostCurrent._selectedfiles.RemoveAt((int) (0));
 };
return "";
}
/**
 * Rebuilds the source browser panel from scratch. The up row comes first unless the folder is "/",
 * then matching folders, then matching image files as unchecked checkboxes. Each row sits at
 * _rowheight times its index. A folder that cannot be listed shows a toast and retries with the
 * previous folder.
 */
public static String  _browsebrowserdir() throws Exception{
anywheresoftware.b4a.objects.collections.List _foldernames = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
int _index = 0;
int _removed = 0;
int _limit = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _filename = "";
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
mostCurrent._scrbrowser.ScrollToNow((int) (0));
mostCurrent._lblcurrentdir.setText(_browsedir);
_foldernames = new anywheresoftware.b4a.objects.collections.List();
_foldernames.Initialize();
_l = anywheresoftware.b4a.keywords.Common.File.ListFiles(_browsedir);
// An uninitialized list means the directory could not be listed. The code falls back to the
// previous directory and lists again, if that one can be listed.
if (anywheresoftware.b4a.keywords.Common.Not(_l.IsInitialized())) { 
_displaycustomtoast("Unable to access the directory: "+_browsedir,anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.File.ListFiles(_previousbrowsedir).IsInitialized()) { 
_browsedir = _previousbrowsedir;
_browsebrowserdir();
 };
 }else {
{
final int limit6 = (int) (_l.getSize()-1);
for (_i = (int) (0); _i <= limit6; _i++) {
_foldernames.Add((Object)(BA.ObjectToString(_l.Get(_i))));
 }
};
_p = mostCurrent._scrbrowser.getPanel();
_p.RemoveAllViews();
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._browsercheckboxes.IsInitialized())) { 
mostCurrent._browsercheckboxes.Initialize();};
// The checkbox list is rebuilt to match exactly the rows on screen, in row order, so
// _btnnext_click and the select buttons only touch visible files.
mostCurrent._browsercheckboxes.Clear();
_index = (int) (0);
if (_browsedir.length()>1) { 
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icon.Initialize(mostCurrent.activityBA,"folderIcon");
_icon.setTag((Object)(".."));
_icon.setBitmap((mostCurrent._foldericon.getObject()));
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"folderLabel");
_lbl.setTag((Object)(".."));
_lbl.setText("(Up one level)                                                                                                                                                                                                                                                                                                        ");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize(mostCurrent._lblcurrentdir.getTextSize());
// With a 48 pixel row, the icon is 24 by 24 and inset 12 pixels, at x = 12 and y = 48·index + 12.
// The label starts 38 pixels in (0.8 of a row) and takes the rest of the width.
_p.AddView((android.view.View)(_icon.getObject()),(int) (_rowheight*0.25),(int) (_rowheight*_index+_rowheight*0.25),(int) (_rowheight/(double)2),(int) (_rowheight/(double)2));
_p.AddView((android.view.View)(_lbl.getObject()),(int) (_rowheight*0.8),_rowheight*_index,(int) (_p.getWidth()-_rowheight*0.8),_rowheight);
_index = (int) (_index+1);
 };
// folders first; shown folders are removed from the list so only files remain
_removed = 0;
_limit = (int) (_foldernames.getSize()-1);
// The loop bound is fixed at the original size while shown folders are removed, so reads are
// offset by the removal count. For ["a.jpg", "dir", "b.jpg"], "dir" at i = 1 is removed, and i = 2
// then reads index 1, which is "b.jpg". Folders that do not match the filter stay in the list, and
// the file pass skips them by extension.
for (_i = (int) (0); _i <= _limit; _i++) {
_filename = BA.ObjectToString(_foldernames.Get((int) (_i-_removed)));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_browsedir,_filename)) { 
if ((_filename.toUpperCase().contains(_searchfilter.toUpperCase())) || _searchfilter.equals("")) { 
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icon.Initialize(mostCurrent.activityBA,"folderIcon");
_icon.setTag(_foldernames.Get((int) (_i-_removed)));
_icon.setBitmap((mostCurrent._foldericon.getObject()));
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"folderLabel");
_lbl.setTag(_foldernames.Get((int) (_i-_removed)));
_lbl.setText(BA.ObjectToString(_lbl.getTag())+"                                                                                                                                                                                                                                                                                                        ");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize(mostCurrent._lblcurrentdir.getTextSize());
_p.AddView((android.view.View)(_icon.getObject()),(int) (_rowheight*0.25),(int) (_rowheight*_index+_rowheight*0.25),(int) (_rowheight/(double)2),(int) (_rowheight/(double)2));
_p.AddView((android.view.View)(_lbl.getObject()),(int) (_rowheight*0.8),_rowheight*_index,(int) (_p.getWidth()-_rowheight*0.8),_rowheight);
_foldernames.RemoveAt((int) (_i-_removed));
_removed = (int) (_removed+1);
_index = (int) (_index+1);
 };
 };
 }
;
{
final int limit44 = (int) (_foldernames.getSize()-1);
for (_i = (int) (0); _i <= limit44; _i++) {
_filename = BA.ObjectToString(_foldernames.Get(_i));
// Only names ending in .jpg, .jpeg, .tif or .tiff, in any letter case, are offered.
if (_filename.toLowerCase().endsWith(".jpg") || _filename.toLowerCase().endsWith(".jpeg") || _filename.toLowerCase().endsWith(".tiff") || _filename.toLowerCase().endsWith(".tif")) { 
if ((_filename.toUpperCase().contains(_searchfilter.toUpperCase())) || _searchfilter.equals("")) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.Initialize(mostCurrent.activityBA,"");
_cb.setChecked(anywheresoftware.b4a.keywords.Common.False);
_cb.setText(BA.ObjectToString(_foldernames.Get(_i)));
_p.AddView((android.view.View)(_cb.getObject()),(int) (0),_rowheight*_index,_p.getWidth(),_rowheight);
mostCurrent._browsercheckboxes.Add((Object)(_cb.getObject()));
_index = (int) (_index+1);
 };
 };
 }
};
// The panel is at least one row high, even when nothing is listed.
_p.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_rowheight,_rowheight*_index)));
 };
return "";
}
/**
 * Destination counterpart of _browsebrowserdir. It lists only the up row and matching folders,
 * with no checkboxes, and its tap events go to the DestSel handlers. An empty _destdir starts from
 * the current source folder.
 */
public static String  _browsedestdir() throws Exception{
anywheresoftware.b4a.objects.collections.List _foldernames = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
int _index = 0;
int _removed = 0;
int _limit = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _filename = "";
mostCurrent._scrdestselbrowser.ScrollToNow((int) (0));
if ((_destdir).equals("")) { 
_destdir = _browsedir;};
mostCurrent._lbldestselcurrentdir.setText(_destdir);
_foldernames = new anywheresoftware.b4a.objects.collections.List();
_foldernames.Initialize();
_l = anywheresoftware.b4a.keywords.Common.File.ListFiles(_destdir);
if (anywheresoftware.b4a.keywords.Common.Not(_l.IsInitialized())) { 
_displaycustomtoast("Unable to access the directory: "+_destdir,anywheresoftware.b4a.keywords.Common.False);
// On an access failure this falls back to the previous destination and lists again, if that one
// can be listed.
if (anywheresoftware.b4a.keywords.Common.File.ListFiles(_previousdestdir).IsInitialized()) { 
_destdir = _previousdestdir;
_browsedestdir();
 };
 }else {
{
final int limit6 = (int) (_l.getSize()-1);
for (_i = (int) (0); _i <= limit6; _i++) {
_foldernames.Add((Object)(BA.ObjectToString(_l.Get(_i))));
 }
};
_p = mostCurrent._scrdestselbrowser.getPanel();
_p.RemoveAllViews();
_index = (int) (0);
if (_destdir.length()>1) { 
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icon.Initialize(mostCurrent.activityBA,"folderIconDestSel");
_icon.setTag((Object)(".."));
_icon.setBitmap((mostCurrent._foldericon.getObject()));
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"folderLabelDestSel");
_lbl.setTag((Object)(".."));
_lbl.setText("(Up one level)                                                                                                                                                                                                                                                                                                        ");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize(mostCurrent._lbldestselcurrentdir.getTextSize());
_p.AddView((android.view.View)(_icon.getObject()),(int) (_rowheight*0.25),(int) (_rowheight*_index+_rowheight*0.25),(int) (_rowheight/(double)2),(int) (_rowheight/(double)2));
_p.AddView((android.view.View)(_lbl.getObject()),(int) (_rowheight*0.8),_rowheight*_index,(int) (_p.getWidth()-_rowheight*0.8),_rowheight);
_index = (int) (_index+1);
 };
_removed = 0;
_limit = (int) (_foldernames.getSize()-1);
for (_i = (int) (0); _i <= _limit; _i++) {
_filename = BA.ObjectToString(_foldernames.Get((int) (_i-_removed)));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_destdir,_filename)) { 
if ((_filename.toUpperCase().contains(_searchfilter.toUpperCase())) || _searchfilter.equals("")) { 
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icon.Initialize(mostCurrent.activityBA,"folderIconDestSel");
_icon.setTag(_foldernames.Get((int) (_i-_removed)));
_icon.setBitmap((mostCurrent._foldericon.getObject()));
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"folderLabelDestSel");
_lbl.setTag(_foldernames.Get((int) (_i-_removed)));
_lbl.setText(BA.ObjectToString(_lbl.getTag())+"                                                                                                                                                                                                                                                                                                        ");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize(mostCurrent._lbldestselcurrentdir.getTextSize());
_p.AddView((android.view.View)(_icon.getObject()),(int) (_rowheight*0.25),(int) (_rowheight*_index+_rowheight*0.25),(int) (_rowheight/(double)2),(int) (_rowheight/(double)2));
_p.AddView((android.view.View)(_lbl.getObject()),(int) (_rowheight*0.8),_rowheight*_index,(int) (_p.getWidth()-_rowheight*0.8),_rowheight);
_foldernames.RemoveAt((int) (_i-_removed));
_removed = (int) (_removed+1);
_index = (int) (_index+1);
 };
 };
 }
;
_p.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_rowheight,_rowheight*_index)));
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the ad retry timer once per process. It is initialized later, on the first ad failure.
_adretrytimer = new anywheresoftware.b4a.objects.Timer();
_adretrypending = false;
return "";
}
/**
 * Opens this package's own store listing, the same page the rating prompt sends users to.
 */
public static String  _rate_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id=com.cylania.ezunexif.free");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
/**
 * The radio choices are read from getChecked when Next is pressed, so changes need no action here.
 */
public static String  _rdobrowser_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _rdocreate_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _rdogallery_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _rdoreplace_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _rdoshare_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _saveratedata() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r = null;
try { _r = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The file is opened for writing and the values are written from the start in the fixed order
// _loadratedata reads: dismissed flag, processed count, session count. Write errors are only
// recorded, so counters stay in memory.
_r.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.sql",anywheresoftware.b4a.keywords.Common.False);
_r.WriteEncryptedObject((Object)(_ratedismissed),"123456",_r.CurrentPosition);
_r.WriteEncryptedObject((Object)(_processedcount),"123456",_r.CurrentPosition);
_r.WriteEncryptedObject((Object)(_sessioncount),"123456",_r.CurrentPosition);
_r.Close();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); };
return "";
}
public static String  _scrbrowser_scrollchanged(int _y) throws Exception{
return "";
}
/**
 * Shares a plain-text recommendation through a system chooser titled "Share with...".
 */
public static String  _shareapp_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT",(Object)("Protect your privacy! Remove EXIF data from photos before sharing them: https://play.google.com/store/apps/details?id=com.cylania.ezunexif.free"));
_i.WrapAsIntentChooser("Share with...");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _shareimages(anywheresoftware.b4a.objects.collections.List _outputfiles) throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.collections.List _uris = null;
int _v = 0;
String _imgfile = "";
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u1 = null;
anywheresoftware.b4a.objects.IntentWrapper _i2 = null;
anywheresoftware.b4j.object.JavaObject _o = null;
if (_outputfiles.getSize()==1) { 
_u = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
if (BA.ObjectToString(_outputfiles.Get((int) (0))).startsWith("/")) { 
_u.Parse("file://"+BA.ObjectToString(_outputfiles.Get((int) (0))));
 }else {
_u.Parse("file:///"+BA.ObjectToString(_outputfiles.Get((int) (0))));
 };
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("image/*");
_i.PutExtra("android.intent.extra.STREAM",(Object)(_u.getObject()));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 }else {
_i2 = new anywheresoftware.b4a.objects.IntentWrapper();
_i2.Initialize("android.intent.action.SEND_MULTIPLE","");
_i2.SetType("image/*");
_uris = new anywheresoftware.b4a.objects.collections.List();
_uris.Initialize();
{
final int limit28 = (int) (_outputfiles.getSize()-1);
for (_v = (int) (0); _v <= limit28; _v++) {
_imgfile = BA.ObjectToString(_outputfiles.Get(_v));
_u1 = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
if (_imgfile.substring((int) (0),(int) (1)).equals("/")) { 
_u1.Parse("file://"+_imgfile);
 }else {
_u1.Parse("file:///"+_imgfile);
 };
_uris.Add((Object)(_u1.getObject()));
 }
};
_o = new anywheresoftware.b4j.object.JavaObject();
_o.setObject((java.lang.Object)(_i2.getObject()));
_o.RunMethod("putParcelableArrayListExtra",new Object[]{(Object)("android.intent.extra.STREAM"),(Object)(_uris.getObject())});
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i2.getObject()));
 };
return "";
}
public static String  _showabout() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox("EZ UnEXIF Free is developed and copyrighted by Sample Studio.\n\nFor support, question, or comment, please email support@sample-studio.example.","About",mostCurrent.activityBA);
return "";
}
/**
 * The worker's success flag becomes _processingpending, so a failed file sends _resumeprocessing
 * to its error dialog instead of starting the next file.
 */
public static String  _workerthread_ended(boolean _processing,String _msg) throws Exception{
_processingpending = _processing;
_resumeprocessing();
return "";
}
public static String  _tmradretry_tick() throws Exception{
// One reload per pending failure. The timer keeps ticking, but later ticks do nothing until
// another failure sets the flag.
if (_adretrypending) { 
mostCurrent._adview.LoadAd();};
_adretrypending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
// a tag of "ignore" marks a programmatic clear that should not refresh the list
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._txtsearch.getTag().equals((Object)(""))))) { 
// The first change after a programmatic clear only consumes the tag, so the next real keystroke
// filters again.
mostCurrent._txtsearch.setTag((Object)(""));
 }else {
// Typed text becomes the filter, and the browser for the current step is redrawn: the source
// browser in step 1, the destination browser in step 2.
_searchfilter = _new;
if (_currentstep==1) { 
_browsebrowserdir();
 }else if(_currentstep==2) { 
_browsedestdir();
 };
 };
return "";
}
public static String  _updateprogress() throws Exception{
String _currentfile = "";
String _currentname = "";
// A cancelled run only shows the cancelled state, and the counters and rating prompt are skipped.
if (_operationcancelled) { 
mostCurrent._lblstatus.setText("Cancelled");
mostCurrent._lblcurrent.setText("Operation cancelled.");
mostCurrent._barwheel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnnext.setText("Done");
 }else {
// Percent done is (total − remaining) × 100 / total. With 3 files and 1 left this is 200 / 3 ≈
// 66.67: the bar truncates to 66, and the label shows "67%" with no decimals.
mostCurrent._barprogress.setProgress((int) ((double)(((_totalfiles-mostCurrent._selectedfiles.getSize())*100))/(double)_totalfiles));
mostCurrent._lblprogress.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(((_totalfiles-mostCurrent._selectedfiles.getSize())*100))/(double)_totalfiles,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"%");
// When the list is empty the run is complete. The stats are updated before the rating prompt, so
// the prompt sees this run's counts.
if (mostCurrent._selectedfiles.getSize()==0) { 
mostCurrent._btnnext.setText("Done");
mostCurrent._lblstatus.setText("Completed");
_updatestats();
_promptforrating();
if (_totalfiles==1) { 
mostCurrent._lblcurrent.setText(BA.NumberToString(_totalfiles)+" image processed.");
 }else {
mostCurrent._lblcurrent.setText(BA.NumberToString(_totalfiles)+" images processed.");
 };
mostCurrent._barwheel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lblstatus.setText("Processing");
_currentfile = BA.ObjectToString(mostCurrent._selectedfiles.Get((int) (0)));
// The name after the last "/" is shown. Min keeps the start index inside the string when the path
// ends with "/".
_currentname = _currentfile.substring((int) (anywheresoftware.b4a.keywords.Common.Min(_currentfile.lastIndexOf("/")+1,_currentfile.length()-1)));
mostCurrent._lblcurrent.setText("File ("+BA.NumberToString((_totalfiles-mostCurrent._selectedfiles.getSize()))+"/"+BA.NumberToString(_totalfiles)+"): "+_currentname);
 };
 };
return "";
}
/**
 * Each completed run adds one session and all of its files to the counters and saves them. A first
 * run of 5 images gives 1 session and 5 images, so no prompt appears. A second run of 1 image
 * gives 2 sessions and 6 images, and the prompt appears.
 */
public static String  _updatestats() throws Exception{
_sessioncount = (int) (_sessioncount+1);
_processedcount = (int) (_processedcount+_totalfiles);
_saveratedata();
return "";
}
}
