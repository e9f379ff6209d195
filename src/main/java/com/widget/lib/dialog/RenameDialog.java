/*
 * Dialog for entering a new name. onCreate inflates the layout, sets the title from a string
 * resource, and wires Cancel to close the dialog. Save passes non-empty text to the registered
 * listener and closes the dialog. Empty text shows a short toast and leaves the dialog open so the
 * user can type again.
 */
package com.widget.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.common.widget.R;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.titlebar.MaterialRippleLayout;

public class RenameDialog extends Dialog {
    private MaterialEditText mRenameEditText;
    private MaterialRippleLayout mCancelButton, mSaveButton;
    private OnSaveButtonClickListener mOnSaveButtonClickListener;

    public RenameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename_device);
        setTitle(this.getContext().getResources().getString(R.string.dialog_rename_device));

        mRenameEditText = (MaterialEditText) findViewById(R.id.rename_device_edit_text);
        mCancelButton = (MaterialRippleLayout) findViewById(R.id.cancel_rename_device);
        mSaveButton = (MaterialRippleLayout) findViewById(R.id.save_rename_device);

        mCancelButton.setOnClickListener(mCancelClickListener);
        mSaveButton.setOnClickListener(mSaveClickListener);
    }

    /**
     * Both click listeners are field initialisers, so they already exist when onCreate attaches
     * them.
     */
    private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener mSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty field gives "", which is rejected. Whitespace-only text such as "  " is not
            // empty and is passed on as typed.
            String newName = mRenameEditText.getText().toString();
            if (newName != null && !newName.equals("")) {
                mOnSaveButtonClickListener.onClick(newName);
                // Closes only after the listener has received the name.
                dismiss();
            } else
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.edit_text_blank_tips), Toast.LENGTH_SHORT).show();
        }
    };

    public void setOnSaveButtonClickListener(OnSaveButtonClickListener onSaveButtonClickListener) {
        this.mOnSaveButtonClickListener = onSaveButtonClickListener;
    }

    /**
     * Receives the text exactly as typed, with no trimming.
     */
    public interface OnSaveButtonClickListener {
        void onClick(String newName);
    }
}
