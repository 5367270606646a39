/*
 * Dialog that asks for an agent's mobile number and passes it to an OnBindClick callback once it
 * passes validation. onCreate inflates the layout and wires the confirm and close buttons. The
 * callback is read at tap time, so it can be set before or after the dialog is shown.
 */
package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornetix.xinghai.R;

public class BindAgentDialog extends Dialog {
    private TextView sure_text;
    private EditText user_phone;
    private ImageView close;

    public void setOnBindClick(OnBindClick onBindClick) {
        this.onBindClick = onBindClick;
    }

    private OnBindClick onBindClick;

    public BindAgentDialog(Context context) {
        super(context);
    }

    public BindAgentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_agent_dialog);
        user_phone = findViewById(R.id.user_phone);
        sure_text = findViewById(R.id.sure_text);
        sure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = user_phone.getText().toString().trim();
                // Accepts only 11 digits starting with 1 after trimming; empty or malformed input
                // shows a toast and keeps the dialog open.
                if (!phone.matches("^1\\d{10}$")) {
                  Toast.makeText(getContext(),"请输入正确的代理手机号",Toast.LENGTH_SHORT).show();
                  return;
                }

                // With no listener set, a valid number does nothing and the dialog stays open;
                // with one, the listener runs before dismissal.
                if (onBindClick != null) {
                    onBindClick.onClick(phone);
                    BindAgentDialog.this.dismiss();
                }
            }
        });
        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindAgentDialog.this.dismiss();
            }
        });
    }

    public interface OnBindClick {
        void onClick(String phone);
    }
}
