/*
 * Handles clicks on the speed test screen in one of two modes. In mode 0 the click toggles a test:
 * an active runner job is cancelled; otherwise a new SpeedTester replaces testTask, the download,
 * upload and latency texts reset to a dash, progress goes to 0, and the button is relabelled in
 * English or Spanish according to AppLocale.language. A coroutine is then launched in the
 * activity's scope and its Job stored in testRunner. Any other mode finishes the activity.
 */
package unnamed;
import kotlinx.coroutines.Job;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivik.yorch.SpeedTestActivity;

public final class SpeedTestClickListener implements View.OnClickListener {

    public final int mode;
    public final SpeedTestActivity activity;
    public SpeedTestClickListener(SpeedTestActivity a, int mode) {
             this.mode=mode;
             this.activity=a;
    }

    @Override
    public final void onClick(View view) {
    int mode = this.mode;
     SpeedTestActivity activity = this.activity;
    switch (mode) {
        case 0:
            Job runner = activity.testRunner;
       // A null or finished job means no test is running, so the click starts a new one rather
       // than cancelling.
       if(runner!=null && runner.isActive()){ activity.cancelTest();}
         else{
            SpeedTester tester = (activity.testTask = new SpeedTester());
             TextView downloadText = activity.downloadText;
            if(downloadText==null){CoreUtils.throwUninitialized("download"); throw null;}

            downloadText.setText("—");

             TextView uploadText = activity.uploadText;
         if(uploadText==null){CoreUtils.throwUninitialized("upload"); throw null;}
         uploadText.setText("—");
          TextView latencyText = activity.latencyText;
          if(latencyText==null){CoreUtils.throwUninitialized("latency"); throw null;}
          latencyText.setText("—");
                   ProgressBar progressBar = activity.progressBar;
                    if(progressBar==null){CoreUtils.throwUninitialized("progress"); throw null;}
					progressBar.setProgress(0);
                    TextView startText = activity.startButton;
                    if(startText==null){CoreUtils.throwUninitialized("action"); throw null;}
					startText.setText(AppLocale.language.equals("en") ? "Cancel test" : "Cancelar prueba");
                    // Storing the returned Job in testRunner is what lets the next click see the
                    // running test and cancel it.
                    activity.testRunner = CoroutineUtils.launch(Localizer.scopeOf(activity), null, new MultiCaseCoroutine(tester, activity, null, 8), 3);
                }
        return;
        default:
                int defaultFlag = SpeedTestActivity.DEFAULT_FLAG;
                activity.finish();
                return;
    }
    }
    
}
