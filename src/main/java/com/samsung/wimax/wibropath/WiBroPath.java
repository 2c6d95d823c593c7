/*
 * Lets the user pick one of five WiMAX modes with radio buttons and apply it with the OK button.
 * onClick maps the first checked button to a mode number and switches WiMAX off first if it is on.
 * SDIO and DM are then set through WimaxManager and re-enabled; WTM, USB and AUTH go to the native
 * library. Each outcome is toasted and logged.
 */
package com.samsung.wimax.wibropath;

import android.app.Activity;
import android.net.wimax.WimaxManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

/*
 * WiBroPath activity Class
 */
public class WiBroPath extends Activity  implements View.OnClickListener {

	private WimaxManager mWimaxManager;
	private static final String TAG = "Java MSG";
	public static final int RET_SUCCESS = 1;
	WiBroNative natives = new WiBroNative();
	public boolean m_bOpenDevice = false;
	public boolean m_bpoweron = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		Button ok = findViewById(R.id.BT_OK);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		RadioButton sdio_mode = findViewById(R.id.RB_SDIO);
		RadioButton wtm_mode = findViewById(R.id.RB_WTM);
		RadioButton dm_mode = findViewById(R.id.RB_DM);
		RadioButton usb_mode = findViewById(R.id.RB_USB);
		RadioButton auth_mode = findViewById(R.id.RB_AUTH);

		switch (v.getId()) {
		case R.id.BT_OK :
			// The arrays are parallel: one index links a button, its mode number and its label, so
			// WTM (index 1) gives mode 1 and AUTH (index 4) gives mode 6.
			RadioButton[] oRadioBtn = { sdio_mode, wtm_mode, dm_mode, usb_mode, auth_mode };
			int nMode[] = {0,1,4,5,6 };
			String sMsg[] ={ "SDIO", "WTM", "DM", "USB","AUTH" };

			int nIndex;
			// Ends with nIndex at the first checked button, or at 5 (the array length) when none
			// is checked, which the test below treats as no selection.
			for( nIndex = 0; nIndex <=nMode.length;nIndex++) {
				if( nIndex == oRadioBtn.length)
					break;
				
				if( oRadioBtn[nIndex].isChecked()) 
					break; 
			}

			if( nIndex == oRadioBtn.length) {
				Toast.makeText(this,"Please select the WiMAX mode. ",Toast.LENGTH_SHORT).show();
				Log.d(TAG, "Please select the WiMAX mode. ");
			}
			else {
				Log.d(TAG,"Start to change "+sMsg[nIndex] + " mode");
				mWimaxManager = (WimaxManager) getSystemService("WiMax");

				// If WiMAX was on, it is switched off first, then polled every 200 ms until
				// getWimaxStatus() returns 1, 30 times at most.
				if( CheckWimaxOn() ) {
					// wait until WiMAX has been switched off
					for(int n = 0; m_bpoweron && n<30 ;n++ ) {
						try{
							Thread.sleep(200);
						}catch( InterruptedException e)
						{
							e.printStackTrace();
						}

						if(mWimaxManager.getWimaxStatus() == 1 ) {
							break;    
						}
					}
					m_bpoweron = false;
				}

				if( oRadioBtn[nIndex].isChecked()) {
					if( nMode[nIndex] == 0 || nMode[nIndex] == 4) {             // SDIO or DM mode
						if( nMode[nIndex] == 0) {
							// Both modes pass 3; only the flag differs, false for SDIO and true
							// for DM.
							mWimaxManager.setWimaxMode(3, false);
						} else {
							mWimaxManager.setWimaxMode(3, true);
						}

						mWimaxManager.setWimaxEnabled(true);

						// Polls every 200 ms for up to 30 tries, about 6 seconds; success is
						// judged by the check after the loop, so a timeout reports failure.
						for(int n = 0; n<30 ;n++ ) 
						{
							try{
								Thread.sleep(200);
							}catch( InterruptedException e)
							{
								e.printStackTrace();
							}

							if(mWimaxManager.isWimaxEnabled() ) 
								break;                            
						}

						if(mWimaxManager.isWimaxEnabled() ) {
							Toast.makeText(this,"Chnage to "+sMsg[nIndex] + " mode Success",Toast.LENGTH_SHORT).show();
							Log.d(TAG, "Chnage to "+sMsg[nIndex] + " mode Success");
						} else {
							Toast.makeText(this,"Chnage to "+sMsg[nIndex] + " mode failed",Toast.LENGTH_SHORT).show();
							Log.d(TAG, "Chnage to "+sMsg[nIndex]+ " mode failed");
						}
					}
					else {
						int ret = natives.wibropathchange(nMode[nIndex]);  // other modes are switched natively
						// Only a native return of exactly RET_SUCCESS counts as success.
						if( ret == RET_SUCCESS ) {
							Toast.makeText(this,"Chnage to "+sMsg[nIndex] + " mode Success",Toast.LENGTH_SHORT).show();
							Log.d(TAG, "Chnage to "+sMsg[nIndex]+ " mode Success");
						}
						else {
							Toast.makeText(this,"Chnage to "+sMsg[nIndex]+ " mode failed",Toast.LENGTH_SHORT).show();
							Log.d(TAG, "Chnage to "+sMsg[nIndex]+ " mode failed");
						}
					}
				} else {
					Toast.makeText(this,"Please select the WiMAX mode. ",Toast.LENGTH_SHORT).show();
					Log.d(TAG, "Please select the WiMAX mode. ");
				}
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Requests power-off when WiMAX is enabled and records it in m_bpoweron, which gates the wait
	 * loop in onClick; mWimaxManager must be set first.
	 */
	private boolean CheckWimaxOn() {
        if(mWimaxManager.isWimaxEnabled() ) {
            mWimaxManager.setWimaxEnabled(false);
            Log.d(TAG,"Start wimax off..");
			m_bpoweron =true;
            return true;
        } else {
            m_bpoweron = false;
            return false;
        }
    }

	@Override
	protected void onStart() {
		Log.d(TAG, "onStart");
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}
}
