/*
 * A dialog that builds a tag group from up to three text fields. On confirm, createTagGroup
 * collects the non-empty inputs in field order and assigns each a direction based on how many
 * there are. It positions the group at the values from setWidthHight, passes it to the listener
 * and dismisses. Cancel notifies the listener and dismisses.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.TagGroupModel;
import com.licrafter.tagview.DIRECTION;

import java.util.ArrayList;
import java.util.List;

public class TagEditDialog extends Dialog implements View.OnClickListener {

    /**
     * Used as the group's X percentage; zero, the default, or any negative value makes
     * createTagGroup fall back to 0.5.
     */
    private float width;
    private float hight;
    private EditText tag01;
    private EditText tag02;
    private EditText tag03;
    private Button cancel;
    private Button confirm;
    private OnTagEditDialogClickListener listener;

    public TagEditDialog(@NonNull Context context, OnTagEditDialogClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_add_tag);
        this.listener = listener;
        tag01 = (EditText) findViewById(R.id.tag01);
        tag02 = (EditText) findViewById(R.id.tag02);
        tag03 = (EditText) findViewById(R.id.tag03);
        cancel = (Button) findViewById(R.id.cancelBtn);
        confirm = (Button) findViewById(R.id.confirmBtn);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Call this before confirm is tapped, since createTagGroup reads the values at click time; for
     * example (0.3f, 0.7f) sets percentX to 0.3 and percentY to 0.7.
     */
    public void setWidthHight(float xPercent,float yPercent){
        this.width=xPercent;
        this.hight=yPercent;
    }


    public TagGroupModel createTagGroup(){
        TagGroupModel tagGroup = new TagGroupModel();
        List<TagGroupModel.Tag> tags = new ArrayList<>();
        String input1 = tag01.getText().toString();
        String input2 = tag02.getText().toString();
        String input3 = tag03.getText().toString();
        // Blank fields are skipped, so filling only the first and third fields yields two tags in
        // that order.
        if(!TextUtils.isEmpty(input1)){
            TagGroupModel.Tag tag=new TagGroupModel.Tag();
            tag.setName(input1);
            tags.add(tag);
        }
        if(!TextUtils.isEmpty(input2)){
            TagGroupModel.Tag tag=new TagGroupModel.Tag();
            tag.setName(input2);
            tags.add(tag);
        }
        if(!TextUtils.isEmpty(input3)){
            TagGroupModel.Tag tag=new TagGroupModel.Tag();
            tag.setName(input3);
            tags.add(tag);
        }
        // Runs on the filtered list, so directions follow the number of real tags rather than
        // field slots.
        setTagDirection(tags);

        tagGroup.getTags().addAll(tags);
        // A non-positive value falls back to the midpoint 0.5.
        if(width>0){
            tagGroup.setPercentX(width);
        }else{
            tagGroup.setPercentX(0.5f);
        }

        if(hight>0){
            tagGroup.setPercentY(hight);
        }else{
            tagGroup.setPercentY(0.5f);
        }

        return tagGroup;
    }

    private void setTagDirection(List<TagGroupModel.Tag> tags) {
        // All directions point right. One tag goes to the centre, two go top then bottom, and
        // three go top, centre, bottom; the two-tag example above gets RIGHT_TOP and RIGHT_BOTTOM.
        switch (tags.size()) {
            case 1:
                tags.get(0).setDirection(DIRECTION.RIGHT_CENTER.getValue());
                break;
            case 2:
                tags.get(0).setDirection(DIRECTION.RIGHT_TOP.getValue());
                tags.get(1).setDirection(DIRECTION.RIGHT_BOTTOM.getValue());
                break;
            case 3:
                tags.get(0).setDirection(DIRECTION.RIGHT_TOP.getValue());
                tags.get(1).setDirection(DIRECTION.RIGHT_CENTER.getValue());
                tags.get(2).setDirection(DIRECTION.RIGHT_BOTTOM.getValue());
                break;
            // With every field empty the list is empty and no direction is set, yet the empty
            // group is still delivered on confirm.
            default:
                return;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confirmBtn:
                // The group is built at click time, so it reflects the fields' current text.
                listener.onTagGroupCreated(createTagGroup());
                dismiss();
                break;
            case R.id.cancelBtn:
                listener.onCancel();
                dismiss();
                break;
            default:break;
        }
    }

    public interface OnTagEditDialogClickListener{

        void onTagGroupCreated(TagGroupModel tagGroupModel);

        void onCancel();
    }
}
