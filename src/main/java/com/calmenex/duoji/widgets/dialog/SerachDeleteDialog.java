/*
 * A confirmation dialog for deleting search history. setData picks single-entry or clear-all mode
 * and sets the matching title, and the OK button reports that mode to the DeleteListener given at
 * construction. Cancel dismisses the dialog directly, while OK does not dismiss it here.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;

public class SerachDeleteDialog extends Dialog implements View.OnClickListener{
    private TextView text_cancel;
    private TextView text_ok;
    private TextView text_title;
    /**
     * Defaults to DELETE_SINGLE, so a dialog shown without setData still reports single deletion
     * on OK, though its title then stays as the layout defines it.
     */
    private int type=DELETE_SINGLE;
    public static final int DELETE_SINGLE=1;
    public static final int DELETE_MULIT=2;
    private DeleteListener listener;

    public SerachDeleteDialog(Activity activity,DeleteListener listener) {
        super(activity, R.style.cart_edit_dialog);
        this.listener=listener;
        setContentView(R.layout.serach_delete_dialog);
        init();
    }
    private void init() {
        text_cancel=(TextView)findViewById(R.id.text_cancel);
        text_ok= (TextView) findViewById(R.id.text_ok);
        text_title= (TextView) findViewById(R.id.text_title);

        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    public void setData(int type){
        this.type=type;
        String title="";
        // Any value other than DELETE_SINGLE, not just DELETE_MULIT, gets the delete-all title,
        // yet the listener receives the raw value unchanged.
        if(type==DELETE_SINGLE)
            title="确定要删除该条搜索历史？";
        else {
            title="确定要删除所有搜索历史？";
        }
        text_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_cancel:
                dismiss();
                break;
            case R.id.text_ok:
                listener.okDeleteOnClick(type);
                break;
            default:
                break;
        }

    }

    public interface DeleteListener{
        void okDeleteOnClick(int type);
    }

}
