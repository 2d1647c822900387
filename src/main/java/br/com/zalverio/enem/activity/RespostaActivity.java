/*
 * Shows a single image, given as a drawable resource id in the resposta extra, over a blurred
 * background, and closes itself after about one second or on the first touch.
 */
package br.com.zalverio.enem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import br.com.zalverio.enem.R;

public class RespostaActivity extends Activity {

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.resposta);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        Bundle extras = this.getIntent().getExtras();
        int valor = extras.getInt("resposta");

        ImageView imageView = this.findViewById(R.id.opcao);
        imageView.setImageResource(valor);

        // A background thread waits one second and then closes the screen. If the sleep is
        // interrupted, the exception is swallowed and the screen stays until it is touched or
        // backed out.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);

                    fecharTela();

                } catch (Exception e) {
                }
            }
        };

        thread.start();

    } // onCreate

    /**
     * Returns true so that onTouchEvent reports the touch as consumed.
     */
    public boolean fecharTela() {
        finish();

        System.gc();

        return true;
    } // fecharTela


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch of any kind closes the screen.
        return fecharTela();
    } // onTouchEvent

    @Override
    public void onBackPressed() {
        finish();
        System.gc();
    }
}
