/*
 * Stand-in for the QR code scanner (a camera device, not served by any registry): instead of the
 * camera's picture, the text the code holds is typed in. "确定" returns it as a scan would:
 * result code 200 with the text in the extra "CAPTURE_MSG".
 */
package cn.hugo.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private static final int RESULT_SCANNED = 200;
    private static final String EXTRA_MESSAGE = "CAPTURE_MSG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        content.addView(code);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_SCANNED, new Intent().putExtra(EXTRA_MESSAGE, code.getText().toString()));
                finish();
            }
        });
        content.addView(confirm);
        setContentView(content);
    }
}
