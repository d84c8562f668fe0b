/*
 * Runs a started service that adds a mySearchView as a floating overlay window at the top-left of
 * the screen and lets the user drag it. onCreate builds the window parameters and hands that same
 * params object to DragTouchListener before adding the view. The listener changes x and y on the
 * shared params and pushes them to the WindowManager on each move. onDestroy removes the view.
 */
package com.ralrefen.fgs;

import adrt.ADRTLogCatReader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class Fgs extends Service
{
	private WindowManager windowManager;
    private mySearchView fgs;
	
	@Override
	public IBinder onBind(Intent intent)
    {
        // Returning null means no client can bind, so the service runs only through startService,
        // as BootReceiver calls it.
        return null;
    }
	
	@Override
	public void onCreate()
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate();
		windowManager= (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        fgs = new mySearchView (this);
        // Set the parameter of the overlay view
        WindowManager.LayoutParams params;
        // TYPE_PHONE puts the overlay above other apps, and FLAG_NOT_FOCUSABLE stops it taking key
        // input, so the app underneath keeps focus; WRAP_CONTENT sizes the window to the view.
        params=new WindowManager.LayoutParams(
		WindowManager.LayoutParams.WRAP_CONTENT,
		WindowManager.LayoutParams.WRAP_CONTENT,
		WindowManager.LayoutParams.TYPE_PHONE,
		WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
		PixelFormat.TRANSLUCENT);
		params.x = 0;
        params.y = 0;
        // Define the position to be top and left and you position your view by using x and y
        params.gravity= Gravity.TOP| Gravity.LEFT;
        // Add the view to the window
        fgs.setOnTouchListener(new DragTouchListener(params));
        windowManager.addView(fgs,params);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(fgs != null)windowManager.removeView(fgs);
	}
	
	 /**
	  * Records the window and finger positions on press, then on each move offsets the window by
	  * how far the finger has travelled; for example, a window at x=0 pressed at rawX=100 and
	  * dragged to rawX=150 moves to x=50.
	  */
	 class DragTouchListener implements View.OnTouchListener
	{

         int initialX;
         int initialY;
         float initialTouchX;
         float initialTouchY;

         DragTouchListener(WindowManager.LayoutParams params)
		 {
             this.params= params;
         }
	    private final WindowManager.LayoutParams params;
         @Override
         public boolean onTouch(View v, MotionEvent event)
		{
             switch(event.getAction())
			{
                 case MotionEvent.ACTION_DOWN:

                     initialX=params.x;
                     initialY=params.y;
                     // Raw screen coordinates are used because the view itself moves, and
                     // coordinates relative to the view would shift with it.
                     initialTouchX=event.getRawX();
                     initialTouchY=event.getRawY();
                     return true;
                 case MotionEvent.ACTION_UP:
                     return true;
                 case MotionEvent.ACTION_MOVE:

                     params.x=initialX + (int) (event.getRawX() - initialTouchX);
                     params.y=initialY + (int) (event.getRawY() - initialTouchY);

                     // The window only moves once the changed params are passed back to the
                     // WindowManager.
                     windowManager.updateViewLayout(fgs,params);
                     return true;
             }

             return false;
         }

     }
	
}
