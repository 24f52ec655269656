/*
 * Stand-in for the VDI secure-sandbox SDK's verification screen (a private SDK, not served and not
 * rebuilt). The sandbox is not available here: the screen answers the request that opened it with
 * RESULT_OK and "vdiResult" = VDIResult.UNAVAILABLE, and closes.
 */
package vdi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.securesandbox.VDIResult;

public class VdiVerifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("vdiResult", VDIResult.UNAVAILABLE));
        finish();
    }
}
