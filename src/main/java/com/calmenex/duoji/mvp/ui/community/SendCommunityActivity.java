/*
 * Lets the user write a community note (a title, a rich HTML body and up to nine pictures) and
 * submit it as a new note or as an edit of an existing one. The pictures live in selectDatas,
 * together with a trailing "add" tile, and updateImageLayout redraws the picture grid from that
 * list after each change. On submit, new local pictures are compressed on an IO thread and
 * uploaded one by one. Their upload paths are appended to picPath after the paths of pictures
 * already on the server. When every upload has reported through onComplete, the first path's
 * bitmap is loaded to get a "WxH" size, and the controller sends the note. Picture uploads, the
 * product picker (via the RxBus "COMMUNITY_BUY_PRODUCT" event) and the controller all report back
 * through the callback methods of this activity.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.BuyProductBean;
import com.calmenex.duoji.entity.CommunityPictureBean;
import com.calmenex.duoji.mvp.controller.communityController.SendCommunityController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.richeditor.RichEditor;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommunityView;
import com.calmenex.duoji.utils.BitmapCompress;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.calmenex.duoji.widgets.FlowLayout;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 发表社区
 */
public class SendCommunityActivity extends BaseActivity implements View.OnClickListener,View.OnLayoutChangeListener, SendCommunityView,UpCompleteListener{



    @BindView(R.id.image_pic)
    ImageButton image_pic;
    @BindView(R.id.image_product)
    ImageButton image_product;
    @BindView(R.id.text_ok)
    TextView text_ok;
    @BindView(R.id.richeditor)
    RichEditor richeditor;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.linear_richeditor)
    LinearLayout linear_richeditor;
    @BindView(R.id.linear_choice_pic)
    LinearLayout linear_choice_pic;

    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.linear_add_pic)
    FlowLayout linear_add_pic;

    @BindView(R.id.text_num)
    TextView text_num;
    private SendCommunityController sendCommunityController;
    private SweetAlertDialog sweetAlertDialog;

    /**
     * Source of the sort key for each new picture; incrementing it keeps pictures in the order
     * they were added, e.g. three picks get 0, 1 and 2.
     */
    private int currentId=0;

    /**
     * Upload path of the single picture being inserted into the rich editor; onComplete reads it
     * once that upload succeeds.
     */
    private String insertPath;
    private int screenHeight=0;   //屏幕高度
    /**
     * Threshold for keyboard detection in onLayoutChange; set to a third of the screen height in
     * initData.
     */
    private int keyHeight=0;      //键盘的高度
    private boolean isContent=false;
    /**
     * Sort key of the "add" tile, so ascending sorts always place it after every real picture.
     */
    public static final int ADD_SORT=Integer.MAX_VALUE;
    /**
     * Upper limit on pictures in the grid; it also sizes the picker request and the display
     * cut-off in updateImageLayout.
     */
    public static final int MAX_NUM=9;

    /**
     * Zero means a new note; a positive id loads that note for editing and is sent back with the
     * submission.
     */
    private int communityId;
    /**
     * Set while a single body picture is uploading, so onComplete inserts it into the editor
     * instead of counting it as a grid upload.
     */
    private boolean isContetnPic=false;
    private static final int HTML_PIC=1;
    /**
     * Set after grid pictures are picked; onComplete then counts a success toward topPicNum when
     * isContetnPic is false.
     */
    private boolean isBannerPic=false;
    private static final int BANNER_PIC=2;

    /**
     * Stream of products chosen in BuyProductActivity; it is unregistered in onDestroy under the
     * same key.
     */
    private Observable<BuyProductBean> observable=null;
    private InputMethodManager inputMethodManager;

    private ArrayList<String> datas;

    /**
     * Request code of the single-picture pick that is inserted into the note body.
     */
    private static final int REQUEST_IMAGE = 68;

    /**
     * Request code of the multi-picture pick that fills the picture grid.
     */
    private static final int REQUEST_IMAGE_MORE=1005;


    /**
     * Items of type BANNER_PIC collected at submit time; since the "add" tile also has that type,
     * this list always holds one item more than the pictures to upload.
     */
    private ArrayList<ImageBean> needUpDatas=new ArrayList<>();

    /**
     * Grid contents: each picked or loaded picture plus the "add" tile added in initData, which is
     * kept last by sorting on sort.
     */
    private ArrayList<ImageBean> selectDatas=new ArrayList<>();

    private Handler handler=new Handler();

    // 跳转到本活动的方法
    public static void start(Context context,int _communityId){
        // The id travels as the "communityId" extra, which initView reads with a default of 0.
        Intent intent=new Intent(context,SendCommunityActivity.class);
        intent.putExtra("communityId",_communityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定内容区
        setBaseContentLineView(R.layout.activity_send_community);
        //设置toolBar
        setLeftImageToBack(SendCommunityActivity.this);
        setCenterText("发表笔记");
        ButterKnife.bind(this);



        //初始化控件
        initView();
        //加载数据
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for root layout resizes so onLayoutChange can switch toolbars when the soft
        // keyboard opens or closes.
        root_layout.addOnLayoutChangeListener(this);
        // Posted so the grid is built after layout, when linear_add_pic has a measured width to
        // divide into three columns.
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        communityId=getIntent().getIntExtra("communityId",0);
        //没有id说明是新建
        if(communityId==0){
            // A new note opens the picker at once, allowing the full nine pictures.
            startChoicePic(MAX_NUM);
        }
        // For an edit, the controller fetches the note, and getCommunityOnSuccess fills the title,
        // body and grid.
        if(communityId > 0 ){
            if (sendCommunityController==null) {
                sendCommunityController=new SendCommunityController(SendCommunityActivity.this);
            }
            sendCommunityController.getCommunity(communityId);
        }

        image_pic.setOnClickListener(this);
        image_product.setOnClickListener(this);
        text_ok.setOnClickListener(this);

        richeditor.setOnClickListener(this);
        richeditor.setEditorFontSize(13);
        richeditor.setPadding(10, 10, 10, 10);

        richeditor.setPlaceholder("写下你的心得吧~");
        richeditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                Log.e("devlog", text.replaceAll("&nbsp;",""));
                Log.e("devlog", text.replaceAll("&nbsp;","").replaceAll("<br>",""));


            }
        });
        //广播监听
        observable=RxBus.get().register("COMMUNITY_BUY_PRODUCT");
        // Each product sent on the bus is inserted into the editor by its product number, and the
        // editor then scrolls to the bottom to show it.
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BuyProductBean>() {
            @Override
            public void call(BuyProductBean buyProductBean) {
                if (buyProductBean!=null) {
                    richeditor.insertProduct(buyProductBean.getProductNumber(),"https://api.shop.example/community/v2");
                    // Posted so the scroll runs after the editor has measured the inserted
                    // content.
                    richeditor.post(new Runnable() {
                        @Override
                        public void run() {
                            richeditor.scrollTo(0, richeditor.getMeasuredHeight());
                        }
                    });

                }
            }
        });

        edit_title.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 显示标题剩余可输入字数
            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many title characters remain out of 30; e.g. a 12-character title
                // shows "18".
                text_num.setText((30-s.length())+"");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog may still be showing if the activity closes during an upload or
        // submit.
        if (sweetAlertDialog!=null) {
            sweetAlertDialog.dismiss();
        }
        RxBus.get().unregister("COMMUNITY_BUY_PRODUCT",observable);
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        screenHeight=getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // E.g. a 1920-pixel screen gives 640, so the root must shrink or grow by more than 640
        // pixels to count as a keyboard change.
        keyHeight=screenHeight/3;//弹起高度为屏幕高度的1/3
        // Creates the controller again, replacing any instance that initView made for an edit.
        sendCommunityController=new SendCommunityController(SendCommunityActivity.this);
        sweetAlertDialog =new SweetAlertDialog(SendCommunityActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        // The dialog cannot be dismissed by the user; only upload and submit callbacks close it.
        sweetAlertDialog.setCancelable(false);

        // The "add" tile; its ADD_SORT key keeps it last, and its type stays the default
        // BANNER_PIC.
        selectDatas.add(new ImageBean(ADD_SORT,"drawable://"+R.drawable.icon_add));
    }


    /**
     *
     * 更新图片区域的布局
     */
    private void updateImageLayout(){
        // Sorts ascending by sort, which puts pictures in the order they were added and the "add"
        // tile at the end.
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort()>o2.getSort()) {
                    return 1;
                }
                return -1;
            }
        });
        linear_add_pic.removeAllViews();
        //添加数据
        int size=selectDatas.size();
        // Each tile is a square one third of the grid width, giving three per row.
        int picWidth=linear_add_pic.getMeasuredWidth()/3;
        listWidthHigth.clear();
        for(int i=0;i<size;i++){
            // At most ten entries are processed, and index MAX_NUM is never added, so nine tiles
            // at most are shown; with nine pictures the trailing "add" tile is hidden.
            if (i>MAX_NUM) {
                break;
            }

            final ImageBean imageBean=selectDatas.get(i);

            View view= LayoutInflater.from(this).inflate(R.layout.item_add_community_pic,linear_add_pic,false);
            ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
            layoutParams.height=picWidth;
            layoutParams.width=picWidth;
            view.setLayoutParams(layoutParams);

            ImageView image_dynamic_photo=view.findViewById(R.id.image_dynamic_photo);
            ImageView dynamic_delte_image=view.findViewById(R.id.dynamic_delte_image);
            // Only real pictures get a delete button; it removes the item and redraws the whole
            // grid.
            if (imageBean.getSort()!=ADD_SORT) {
                dynamic_delte_image.setVisibility(View.VISIBLE);
                dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectDatas.remove(imageBean);
                        updateImageLayout();
                    }
                });

            }else{
                dynamic_delte_image.setVisibility(View.GONE);
            }
            // After sorting, the last entry is the "add" tile, which shows the plus image instead
            // of a loaded picture.
            if (i!=selectDatas.size()-1) {

                // HTML_PIC items hold a server-relative path that is joined to the photo host,
                // while picked items hold a local path that is loaded directly.
                if (imageBean.getType()==HTML_PIC) {
                    ImageLoader.loadImage(this,"https://cdn.shop.example/photos/"+imageBean.getUrl(),image_dynamic_photo);
                }else{
                    ImageLoader.loadImage(this,imageBean.getUrl(),image_dynamic_photo);
                }
            }else{
                //加号
                image_dynamic_photo.setBackground(getResources().getDrawable(R.mipmap.add_pic));

            }
            // 第十项不显示，最多显示九项
            if (i!=MAX_NUM) {
                linear_add_pic.addView(view);
            }
            // Because the "add" tile sorts last, this index matches the picture's position in the
            // viewer's URL list.
            final int postion=i;
            if (imageBean.getSort()==ADD_SORT) {
                //需要加号可以选择的图片
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks only for the remaining slots; e.g. three pictures plus the tile
                        // gives size 4, so 9 - 4 + 1 = 6.
                        startChoicePic(MAX_NUM-selectDatas.size()+1);

                    }
                });

            }else{
                //显示图片用
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the viewer list in grid order, skipping the "add" tile; local
                        // paths stay as they are and server paths get the photo host.
                        List<String> url=new ArrayList<>();
                        for (ImageBean bean:selectDatas) {
                            if (bean.getSort()==ADD_SORT) {
                                continue;
                            }
                            if (bean.getType()==BANNER_PIC) {
                                url.add(bean.getUrl());
                            }else{
                                url.add("https://cdn.shop.example/photos/"+bean.getUrl());
                            }

                        }
                        ShowPhotoActivity.startActivity(SendCommunityActivity.this,url,postion);
                    }
                });
            }

        }



    }


    /**
     * 封面图片
     */
    private void startChoicePic(int count){
        // A count of one uses single-pick mode; both modes return under REQUEST_IMAGE_MORE.
        if(count==1){
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(count)
                    .single()
                    .start(this, REQUEST_IMAGE_MORE);
        }else{
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(count)
                    .multi()
                    .start(this, REQUEST_IMAGE_MORE);
        }
    }


    private int topPicNum=0;
    private int upanSuccess=0;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_pic:
                // A single picture for the note body; onActivityResult uploads it straight away.
                MultiImageSelector.create().showCamera(true).count(1).single().start(this, REQUEST_IMAGE);
                break;
            case R.id.image_product:
                // The chosen product comes back through the RxBus subscription set up in initView.
                BuyProductActivity.start(SendCommunityActivity.this);
                break;
            case R.id.richeditor:
                isContent=true;
                break;
            case R.id.text_ok:

                //内容去掉<br>标签
                String content=richeditor.getHtml();

                // Checks run in order: title, then HTML present, then body text not empty once
                // &nbsp; and <br> are removed.
                if (TextUtils.isEmpty(edit_title.getText().toString().trim())) {
                    ToastUtil.show(SendCommunityActivity.this,"请输入笔记标题");
                    return;
                }
                if (richeditor.getHtml()==null) {
                    ToastUtil.show(SendCommunityActivity.this,"请输入笔记内容");
                    return;
                }
                if (TextUtils.isEmpty(content.replaceAll("&nbsp;","").replaceAll("<br>","").trim())) {
                    ToastUtil.show(SendCommunityActivity.this,"请输入笔记内容");
                    return;
                }

                // A size of one means only the "add" tile is present.
                if (selectDatas.size()<=1) {
                    ToastUtil.show(SendCommunityActivity.this,"请添加图片");
                    return;
                }
                // Both lists are rebuilt on each submit, so a retried submit does not keep paths
                // from the previous attempt.
                needUpDatas.clear();
                picPath.clear();
                // Server pictures keep their existing path in picPath, and local ones, including
                // the "add" tile, go to needUpDatas for upload.
                for (ImageBean bean:selectDatas) {
                    if (bean.getType()==BANNER_PIC) {
                        needUpDatas.add(bean);
                    }else{
                        //不需要上传的图片直接存放路径
                        picPath.add(bean.getUrl());
                    }
                }
                sweetAlertDialog.setTitleText("正在提交您的笔记，敬请等待");
                sweetAlertDialog.show();
                // More than one item means at least one local picture besides the "add" tile;
                // otherwise every picture is already on the server, and the first one's size is
                // read directly.
                if (needUpDatas.size()>1) {
                    //是否有需要上传的图片
                    unData(needUpDatas);
                }else{
                    getWidthHigth(picPath.get(0));
                }



                break;

        }
    }

    private void unData(final ArrayList<ImageBean> selectDatas){
        Observable.create(new Observable.OnSubscribe<File[]>() {
            @Override
            public void call(Subscriber<? super File[]> subscriber) {
                // Compression runs on the IO scheduler; the result is handled on the main thread.
                subscriber.onNext(getImageFiles(selectDatas));

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File[]>() {
                    @Override
                    public void call(File[] files) {
                        // Null comes back when only the "add" tile was passed; in that case no
                        // upload starts.
                        if (files == null || files.length == 0){
                            return;
                        }
                        getData(files);
                    }
                });

    }
    private String widthHight="";
    private List<String> listWidthHigth=new ArrayList<>();

    /**
     * 获取首张图片的宽高后提交笔记
     * @param url 图片路径
     */
    private void getWidthHigth(final String url){
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                subscriber.onNext(ImageLoader.load(SendCommunityActivity.this,"https://cdn.shop.example/photos/"+url));

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap file) {
                        if (file!=null) {
                            sendCommunityController.sendCommunity(communityId,edit_title.getText().toString().trim(),richeditor.getHtml().trim(),picPath,file.getWidth()+"x"+file.getHeight());
                        }else{
                            sweetAlertDialog.dismiss();
                            ToastUtil.show(SendCommunityActivity.this,getResources().getString(R.string.net_error));
                        }

                    }
                });

    }


    private File[] getImageFiles(ArrayList<ImageBean> selectDatas){

        // Only the "add" tile is present, so there are no files.
        if(selectDatas.size()<=1){
            return null;
        }
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort()>o2.getSort()) {
                    return 1;
                }
                return -1;
            }
        });
        // 获取全部图片（排在最后的加号除外）
        File[] file = new File[selectDatas.size()-1];


        for (int i = 0;i < selectDatas.size()-1;i++){
            file[i] = new File(selectDatas.get(i).getUrl());
        }

        File[] compressFile = new File[file.length];
        for (int i = 0;i < file.length;i++){
            // Each picture is compressed in sort order, so compressFile lines up with the grid
            // order.
            compressFile[i] = BitmapCompress.compress(this,file[i]);
        }

        return compressFile;
    }

    private List<String> picPath=new ArrayList<>();

    /**
     * 获取本次上传的图片数据
     * @param compressFile  需要上传的压缩文件
     */
    private void getData( File[] compressFile) {
        // Sets how many successful upload callbacks onComplete must count before submitting; the
        // counter is reset for this batch.
        topPicNum=compressFile.length;
        upanSuccess=0;



        for (int i = 0; i < compressFile.length; i++) {

            // The returned upload path is appended straight away, after any server paths, so
            // picPath.get(0) is the first server picture if there is one and otherwise the first
            // new picture.
            picPath.add(UpanYunUtils.updataImage(compressFile[i],true,this));



        }



    }

    @Override
    public void sendCommunityOnFail(String msg) {

        sweetAlertDialog.dismiss();
        ToastUtil.show(SendCommunityActivity.this,getResources().getString(R.string.net_error));

    }


    @Override
    public void sendCommunityOnSuccess(JSONObject resultValue) {

        sweetAlertDialog.dismiss();
        // Only a "result" of "ok" counts as success; any other value shows the server's
        // "errorMsg".
        if (resultValue.getString("result").equals("ok")) {
            // Tells the note list to reload before this screen closes.
            RxBus.get().post("COMMUNITY_LIST","load");
            ToastUtil.show(SendCommunityActivity.this,"笔记提交成功，请等待审核");
            finish();
        }else{
            ToastUtil.show(SendCommunityActivity.this,resultValue.getString("errorMsg"));
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        // 现在认为，只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom!= 0 &&(oldBottom - bottom > keyHeight)){
            text_ok.setVisibility(View.GONE);
            linear_choice_pic.setVisibility(View.GONE);
            linear_richeditor.setVisibility(View.VISIBLE);
        }else if(oldBottom != 0 && bottom!= 0 &&(bottom - oldBottom > keyHeight)){
            text_ok.setVisibility(View.VISIBLE);
            linear_choice_pic.setVisibility(View.VISIBLE);
            linear_richeditor.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_IMAGE) {
                if (data != null) {

                    datas = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);

                    isContetnPic=true;
                    File file=new File(datas.get(0));
                    // Only the first selected path is used; the upload starts at once, and
                    // onComplete inserts the image into the body.
                    insertPath=UpanYunUtils.updataImage(file,true,SendCommunityActivity.this);
                    sweetAlertDialog.setTitleText("图片正在处理中，请稍后");
                    sweetAlertDialog.show();

                }else {
                    ToastUtil.show(SendCommunityActivity.this,"取消选择图片");
                }
            } else if (requestCode == REQUEST_IMAGE_MORE) {
                if (data != null) {
                    // Each picked path becomes a BANNER_PIC item with the next sort key, so it
                    // sorts before the "add" tile.
                    ArrayList<String> datas = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    if (datas == null || datas.isEmpty()){
                        return;
                    }
                    isBannerPic=true;
                    for(String string:datas){
                        ImageBean imageBean=new ImageBean(currentId++,string);
                        imageBean.setType(BANNER_PIC );
                        selectDatas.add(imageBean);
                    }
                    // The grid is redrawn on a posted runnable, so it uses the grid's measured
                    // width.
                    linear_add_pic.post(new Runnable() {
                        @Override
                        public void run() {
                            updateImageLayout();
                        }
                    });

                }else{
                    ToastUtil.show(SendCommunityActivity.this,"取消选择图片");
                }
            }
        }

    }

    @Override
    public void getCommunityOnFail(String msg) {
        ToastUtil.show(SendCommunityActivity.this,getResources().getString(R.string.net_error));
    }

    @Override
    public void getCommunityOnSuccess(JSONObject resultValue) {
        if (resultValue.getString("result").equals("ok")) {
            edit_title.setText(resultValue.getJSONObject("object").getJSONObject("community").getString("title"));
            richeditor.setHtml(resultValue.getJSONObject("object").getJSONObject("community").getString("content"));
            //到这里把数据库item的数据转换成javabean
            List<CommunityPictureBean> list=null;
            // Pictures stored with the note are read from object.communityPicture and become
            // HTML_PIC items.
            list= JSONArray.parseArray(resultValue.getJSONObject("object").getJSONArray("communityPicture").toJSONString(),CommunityPictureBean.class);

            for (CommunityPictureBean bean:list) {
                ImageBean imageBean=new ImageBean(currentId++,bean.getPicture());
                imageBean.setType(HTML_PIC);
                selectDatas.add(imageBean);

                // The grid is redrawn after each added picture.
                updateImageLayout();
            }


        }else{
            ToastUtil.show(SendCommunityActivity.this,resultValue.getString("errorMsg"));
        }
    }

    @Override
    public void onComplete(boolean isSuccess, String result) {
        Log.e("return",result);
        if (isSuccess) {
            // A body picture is inserted with a "!w750" suffix on its path, then the editor
            // scrolls to show it.
            if (isContetnPic) {
                sweetAlertDialog.dismiss();
                richeditor.insertImage("https://cdn.shop.example/photos/"+insertPath+"!w750","aaaa");
                richeditor.post(new Runnable() {
                    @Override
                    public void run() {
                        richeditor.scrollTo(0, richeditor.getMeasuredHeight());
                    }
                });
                isContetnPic=false;
            }else if(isBannerPic){
                // Each success of a grid upload is counted; when the count reaches topPicNum, the
                // first picture's size is read, and that step submits the note.
                upanSuccess++;
                if (upanSuccess==topPicNum) {
                    //获取到宽高
                    getWidthHigth(picPath.get(0));

                }
            }

        }else{
            // Any failed upload closes the dialog, so the user must submit again.
            sweetAlertDialog.dismiss();
            ToastUtil.show(SendCommunityActivity.this,getResources().getString(R.string.net_error));
        }
    }

    /**
     * 选择的图片实体类
     */
    private class ImageBean{

        //排序，默认1000，添加加号即使Integer.MAX_VALUE
        private int sort=1000;

        private String url;
        /**
         * 图片类型
         */
        private int type=BANNER_PIC;

        /**
         * The constructor always sets sort; type keeps its BANNER_PIC default unless setType
         * changes it, which is true of the "add" tile.
         */
        public ImageBean(int _sort,String _url){
            this.sort=_sort;
            this.url=_url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
