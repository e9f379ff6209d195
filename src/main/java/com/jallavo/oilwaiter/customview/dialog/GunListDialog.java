/*
 * Shows a single-choice list of guns in a dialog. setData turns each gun into a label, setSelected
 * checks a row, and a tap reports the row position to the listener and closes the dialog.
 * Positions follow the order of the list given to setData.
 */
package com.jallavo.oilwaiter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.station.OilGun;

import java.util.List;

/**
 * 油枪选择对话框：列出油枪号与油品，点选后回调其位置并关闭
 */
public class GunListDialog extends Dialog {

    private final ListView mGunList;
    private OnGunSelectListener mListener;

    public GunListDialog(Context context) {
        super(context, R.style.OilDialog);
        mGunList = new ListView(context);
        mGunList.setBackgroundResource(android.R.color.white);
        mGunList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mGunList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check, so setOnGunSelectListener must be
                // called before any row is tapped; it runs before dismiss.
                mListener.onGunSelect(position);
                dismiss();
            }
        });
        setContentView(mGunList);
    }

    /**
     * Each label joins the gun code, the text 号枪 with two spaces, and the kind type name, so gun
     * code 3 gives a label starting "3号枪  ". A new adapter replaces the old one, which clears any
     * checked row, so call setSelected afterwards.
     */
    public void setData(List<OilGun> guns) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_single_choice);
        for (OilGun gun : guns) {
            adapter.add(gun.getGunCode() + "号枪  " + gun.getKindTypeName());
        }
        mGunList.setAdapter(adapter);
    }

    public void setSelected(int position) {
        mGunList.setItemChecked(position, true);
    }

    public void setOnGunSelectListener(OnGunSelectListener listener) {
        mListener = listener;
    }

    public interface OnGunSelectListener {
        void onGunSelect(int position);
    }
}
