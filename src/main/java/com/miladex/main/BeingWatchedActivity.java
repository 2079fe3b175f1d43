/*
 * Shows a dialog over a running call while this device is being watched, with controls to stop the
 * call, switch the local camera, hide to the home screen, and toggle video send, audio send, echo
 * cancellation and a CPU usage readout. Tapping outside the dialog or pressing back only shakes
 * it, so leaving takes Stop, Hide or an event. Handlers registered on the event bus close the
 * screen when the call stops, video data stops arriving or the user is logged out.
 */
package com.miladex.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.VApplication;
import com.miladex.base.VieApplication;
import com.miladex.event.CpuUsageEvent;
import com.miladex.event.Events;
import com.miladex.event.LoginStatusChangeEvent;
import com.miladex.event.NoVideoDataEvent;
import com.miladex.event.StopCallEvent;
import com.miladex.util.ActivityHelper;
import com.miladex.util.StatusHelper;

public class BeingWatchedActivity extends Activity {

	private VieApplication _app;
	
	private View _dialog;
	private View _container;
	private View _stopBt;
	private View _hideBt;
	private View _switchBt;
	private View _buttonBar;
	private TextView _callerTv;
	private TextView _cpuTv;

	private Animation _shakeAnim;
	
	private CheckBox _videoCb;
	private CheckBox _voiceCb;
	private CheckBox _aecCb;
	private CheckBox _cpuCb;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_being_watched);
        initViews();
        // Registered only after initViews, because the handlers read _app and _cpuTv and would
        // fail on null fields if an event arrived earlier.
        Events.registerSticky(this);
    }

    private void initViews() { 
    	_app = (VieApplication) getApplication();
    	// finish() only schedules closing; the rest of the view setup below still runs.
    	if(!_app.isCallRunning()) {
    		finish();
    	}
    	//shake the dialog upon clicking outside
    	_container = findViewById(R.id.frame_container);
    	_container.setOnClickListener(new View.OnClickListener() {
    		@Override
    	    public void onClick(View v) {
    			shakeDialog();
    	    }
    	});
    	
    	_dialog = findViewById(R.id.dialog_container);
    	_buttonBar = findViewById(R.id.button_container);
    	_callerTv = (TextView) findViewById(R.id.caller_tv);
    	String text = VApplication.string(R.string.being_watched_text);
    	// The caller's name fills the placeholder in the being-watched string resource.
    	_callerTv.setText( String.format(text, _app.getCallerName()));
    	
    	_switchBt = findViewById(R.id.switch_bt);
    	_switchBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	_app.switchLocalCamera();
            }            	
        });
    	
    	_stopBt = findViewById(R.id.stop_bt);
    	_hideBt = findViewById(R.id.hide_bt);
    	_stopBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Stopping ends the call in the application and also closes this screen; Hide
            	// below leaves both running.
            	_app.calleeStopCall(true);
            	finish();
            }            	
        });            
    	_hideBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Sends the user to the home screen without finishing, so this activity and its
            	// event handlers stay alive.
            	ActivityHelper.goHomeScreen(BeingWatchedActivity.this);
            }            	
        });            
    	
    	_videoCb = (CheckBox) findViewById(R.id.video_cb);
    	_videoCb.setOnClickListener(_cbClicked);
    	
    	_voiceCb = (CheckBox) findViewById(R.id.voice_cb);
    	_voiceCb.setOnClickListener(_cbClicked);
    	
    	_aecCb = (CheckBox) findViewById(R.id.aec_cb);
    	_aecCb.setOnClickListener(_cbClicked);
    	
    	_cpuCb = (CheckBox) findViewById(R.id.cpu_cb);
    	_cpuCb.setOnClickListener(_cbClicked);
    	
    	_cpuTv = (TextView) findViewById(R.id.cpu_usage_tv);

    	_shakeAnim = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
    }
    
    @Override
    public void onDestroy() {
    	Events.unregister(this);
    	// Turns CPU reporting off whatever the checkbox state, pairing with the switch-on in
    	// _cbClicked.
    	StatusHelper.showCpuUsage(false);
    	super.onDestroy();
    }
    
    @Override
	public void onBackPressed() {
    	shakeDialog();
    }
    
    public void onEventMainThread(CpuUsageEvent event) {
    	_cpuTv.setText(event.usage);
    }
    
    public void onEventMainThread(StopCallEvent event) {
    	finish();
    }
    
    public void onEventMainThread(NoVideoDataEvent event) {
    	finish();
    }

	public void onEventMainThread(LoginStatusChangeEvent event) {
		// Login changes are posted in both directions; only a change to logged-out ends the call
		// here.
		if(!_app.isLoggedin()) {
			_app.calleeStopCall(false);
			finish();
		}
	}
	
	/**
	 * One listener serves all four checkboxes and picks the action by comparing the clicked view's
	 * identity. The checkbox has already toggled when onClick runs, so isChecked() is the new
	 * state.
	 */
	private View.OnClickListener _cbClicked = new View.OnClickListener() {		
        public void onClick(View v) {
        	CheckBox cb = (CheckBox)v;
        	boolean checked = cb.isChecked();
        	if(v == _videoCb) {
        		_app.setVideoSend(checked);
        	} else if(v == _voiceCb) {
        		_app.setAudioSend(checked);
        	} else if(v == _aecCb) {        		
        		_app.setAec(checked);        		
        	} else if(v == _cpuCb) {
        		StatusHelper.showCpuUsage(checked);
        		// GONE rather than INVISIBLE, so the hidden readout takes no layout space.
        		_cpuTv.setVisibility(checked? View.VISIBLE : View.GONE);
        	}
        }
    };
    
    private void shakeDialog() {
    	_dialog.startAnimation(_shakeAnim);
    }
}
