package com.calmenex.duoji.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calmenex.duoji.entity.TagGroupModel;
import com.licrafter.tagview.DIRECTION;
import com.licrafter.tagview.TagViewGroup;
import com.licrafter.tagview.views.ITagView;
import com.licrafter.tagview.views.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A note picture with tag groups on it (a dot and tags such as product, price, country), one
 * TagViewGroup per TagGroupModel. In edit mode groups can be dragged and tapping a dot or a tag
 * moves the tag to the other side of the dot; the models follow every change.
 */
public class TagImageView extends FrameLayout {

    private final ImageView mImageView;
    private final List<TagViewGroup> groups = new ArrayList<>();
    private final List<TagGroupModel> models = new ArrayList<>();
    private boolean editMode;
    private TagViewGroup.OnTagGroupClickListener clickListener;
    private TagViewGroup.OnTagGroupDragListener dragListener;

    public TagImageView(Context context) {
        this(context, null);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setTagGroupClickListener(TagViewGroup.OnTagGroupClickListener listener) {
        this.clickListener = listener;
        for (TagViewGroup group : groups) {
            group.setOnTagGroupClickListener(listener);
        }
    }

    public void setTagGroupScrollListener(TagViewGroup.OnTagGroupDragListener listener) {
        this.dragListener = listener;
        for (TagViewGroup group : groups) {
            group.setOnTagGroupDragListener(listener);
        }
    }

    /**
     * Shows these groups instead of the ones shown so far.
     */
    public void setTagList(List<TagGroupModel> list) {
        for (TagViewGroup group : groups) {
            removeView(group);
        }
        groups.clear();
        models.clear();
        for (TagGroupModel model : list) {
            addTagGroup(model);
        }
    }

    public void addTagGroup(TagGroupModel model) {
        TagViewGroup group = new TagViewGroup(getContext());
        for (TagGroupModel.Tag tag : model.getTags()) {
            TagTextView tagView = new TagTextView(getContext());
            tagView.setText(tag.getName());
            tagView.setDirection(DIRECTION.valueOf(tag.getDirection()));
            group.addTag(tagView);
        }
        group.setPercent(model.getPercentX(), model.getPercentY());
        group.setOnTagGroupClickListener(clickListener);
        group.setOnTagGroupDragListener(dragListener);
        addView(group, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        groups.add(group);
        models.add(model);
    }

    public void removeTagGroup(TagViewGroup group) {
        int index = groups.indexOf(group);
        if (index >= 0) {
            removeView(group);
            groups.remove(index);
            models.remove(index);
        }
    }

    public List<TagGroupModel> getTagGroupModels() {
        return models;
    }

    /**
     * @return the model of this group
     */
    public TagGroupModel onTaCliced(TagViewGroup group) {
        return models.get(groups.indexOf(group));
    }

    /** Tap on a dot: in edit mode all its tags move to the other side. */
    public void onCirleClickd(TagViewGroup group) {
        if (editMode) {
            for (int i = 0; i < group.getTagList().size(); i++) {
                mirror(group, i);
            }
            group.requestLayout();
        }
    }

    /** Tap on a tag: in edit mode it moves to the other side of its dot. */
    public void onTagClicked(TagViewGroup group, ITagView tag, int position) {
        if (editMode) {
            mirror(group, position);
            group.requestLayout();
        }
    }

    /** Drag of a group: in edit mode it moves to (x, y), fractions of this view's size. */
    public void onDrag(TagViewGroup group, float x, float y) {
        if (editMode) {
            group.setPercent(x, y);
            TagGroupModel model = onTaCliced(group);
            model.setPercentX(x);
            model.setPercentY(y);
        }
    }

    private void mirror(TagViewGroup group, int position) {
        ITagView tagView = group.getTagList().get(position);
        String name = tagView.getDirection().name();
        DIRECTION mirrored = DIRECTION.valueOf(name.startsWith("LEFT") ? name.replaceFirst("LEFT", "RIGHT") : name.replaceFirst("RIGHT", "LEFT"));
        tagView.setDirection(mirrored);
        onTaCliced(group).getTags().get(position).setDirection(mirrored.getValue());
    }
}
