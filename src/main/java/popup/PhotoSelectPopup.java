/*
 * Lets the user pick a photo from the gallery or camera, crop it square and upload it. The
 * constructor deletes leftover camera and crop files, builds a camera Uri and a crop Uri suited to
 * the Android version, and wraps TakePhoto so that its calls pass permission checks through
 * invoke. A button tap dismisses the popup, requests storage and camera permissions, then starts
 * the matching TakePhoto action. Results reach the public onTakePhotoResult and
 * onRequestPermissionsResult: a capture or pick leads to a crop into crop.jpg, and a finished crop
 * uploads that file and notifies the PhotoResultListener.
 */
package popup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.android.volley.mynet.BaseRequestAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;

import dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import app.common.FileUtil;
import app.common.UserManager;

import app.api.MallApi;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.devio.takephoto.uitl.TUriParse;

public class PhotoSelectPopup extends PopupWindow implements View.OnClickListener, InvokeListener, TakePhoto.TakeResultListener {
    /**
     * RxPermissions reports one Boolean for the pair, so denying either permission blocks both
     * gallery and camera.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Cast to Activity in several places, so the popup expects an Activity context.
     */
    private Context context;
    /**
     * Built once in the constructor; cropFile is both the crop target and the file uploadPhoto
     * sends.
     */
    private File cropFile;
    private Uri cropUri, cameraUri;
    private Fragment fragment;

    /**
     * Set only when a permission check returns WAIT, so onRequestPermissionsResult can resolve the
     * pending TakePhoto call.
     */
    private InvokeParam permissionParam;
    private PhotoResultListener resultListener;
    private TakePhoto takePhoto;

    public PhotoSelectPopup(Context context, Fragment fragment) {
        super(context);
        this.cameraUri = null;
        this.cropUri = null;
        this.cropFile = null;
        this.resultListener = null;
        this.context = context;
        this.fragment = fragment;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_photo, null);
        setContentView(contentView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        setWidth(-1);
        setHeight(-2);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setTouchable(true);
        contentView.findViewById(R.id.btn_pop_album).setOnClickListener(this);
        contentView.findViewById(R.id.btn_pop_camera).setOnClickListener(this);
        contentView.findViewById(R.id.btn_pop_cancel).setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {

            // Returns the host window to full opacity, whatever alpha was set while the popup was
            // up.
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
        // Stale files from earlier use are deleted so the new capture and crop start fresh.
        File cameraFile = new File(FileUtil.getPhotoDir(), "camera.jpg");
        cropFile = new File(FileUtil.getPhotoDir(), "crop.jpg");
        if (cameraFile.exists()) {
            cameraFile.delete();
        }
        if (cropFile.exists()) {
            cropFile.delete();
        }
        // From Q the camera target comes from TUriParse.createImageUri instead of cameraFile; from
        // N a FileProvider Uri is used because file Uris can't be handed to other apps there;
        // older versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cameraUri = TUriParse.createImageUri(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(context, "com.elnetro.norronia.fileprovider", cameraFile);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cropUri = FileProvider.getUriForFile(context, "com.elnetro.norronia.fileprovider", cropFile);
        } else {
            cropUri = Uri.fromFile(cropFile);
        }
        // Routing TakePhoto through the invocation handler makes each call pass through invoke for
        // a permission check first.
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl((Activity) context, this));
        // Compression is enabled for results with a max size of 512000.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(512000).create(), true);
    }

    private void pickFromGallery() {
        takePhoto.onPickFromGallery();
    }

    private void pickFromCamera() {
        takePhoto.onPickFromCapture(cameraUri);
    }

    /**
     * Codes 1003 and 1006 start a 1:1 crop with the library's own crop into cropUri, from
     * cameraUri and from the Uri in data (only when data is present) respectively. Codes 1001 and
     * 6709 treat the crop as done. A TException while starting a crop is only printed.
     */
    public void onTakePhotoResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) {

        } else {
            CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
            switch (requestCode) {
                case 1001:
                case 6709:
                    // onCropDone fires right after the upload starts, before any response; the
                    // upload result comes separately through onUploaded.
                    uploadPhoto();
                    if (resultListener != null) {
                        resultListener.onCropDone();
                    }
                    break;
                case 1003:
                    try {
                        takePhoto.onCrop(cameraUri, cropUri, options);
                        break;
                    } catch (TException e) {
                        e.printStackTrace();
                        break;
                    }
                case 1006:
                    if (data != null) {
                        try {
                            takePhoto.onCrop(data.getData(), cropUri, options);
                            break;
                        } catch (TException e2) {
                            e2.printStackTrace();
                            break;
                        }
                    }
                    break;
            }
        }
    }


    /**
     * PermissionManager turns the raw result into a permission type and uses the saved
     * permissionParam to resolve the pending TakePhoto call.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult((Activity) context, type, permissionParam, this);
    }


    public void setResultListener(PhotoResultListener listener) {
        resultListener = listener;
    }


    /**
     * Runs only with an Activity context; otherwise no request is sent and no listener call is
     * made. Success passes the same url back through onAvatarUpdated, while an error passes null.
     */
    public void uploadAvatar(String url) {
        if (context instanceof Activity) {
            MallApi.uploadAvatar((Activity) context, url, new BaseRequestAgent.ResponseListener<BaseBean>() {

                public void onError(BaseBean baseBean) {
                    if (resultListener != null) {
                        resultListener.onAvatarUpdated(null);
                    }
                }

                public void onSuccess(BaseBean baseBean) {
                    if (resultListener != null) {
                        resultListener.onAvatarUpdated(url);
                    }
                }
            });
        }
    }

    /**
     * A WAIT result stores the param for onRequestPermissionsResult; any result is returned
     * unchanged to the handler.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam param) {

        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of((Activity) context), param.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            permissionParam = param;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {


    }

    /**
     * Uploads cropFile under the name files with the current user token. On success the listener
     * gets imgSrc and the first entry's content joined by a slash, and an empty imgUrls list gives
     * no callback; on error onUploaded receives null.
     */
    public void uploadPhoto() {
        ArrayList<String> filePathList = new ArrayList<>();
        filePathList.add(cropFile.getAbsolutePath());
        MallApi.uploadFiles("files", filePathList, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseProgressListerer<UploadFilesResponse>() {

            @Override
            public void onProgress(long totalSize, long transferredSize, boolean done) {
            }

            @Override
            public void onSuccess(UploadFilesResponse response) {
                if (response.data.imgUrls.size() > 0 && resultListener != null) {
                    resultListener.onUploaded(response.data.imgSrc + "/" + response.data.imgUrls.get(0).content);
                }
            }

            @Override
            public void onError(BaseBean baseBean) {
                if (resultListener != null) {
                    resultListener.onUploaded(null);
                }
            }
        });
    }


    public void takeFail(TResult result, String msg) {

    }


    public void takeCancel() {

    }

    /**
     * Every button dismisses the popup first, and cancel stops there. Album and camera show a
     * loading dialog while permissions are requested, dismiss it on the answer, then start the
     * pick or capture if granted or show a toast asking for storage and camera permission.
     */
    public void onClick(final View v) {

        dismiss();


        if (R.id.btn_pop_cancel != v.getId()) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(fragment.getActivity(), 7);
            mLoadingDialog.show();
            new RxPermissions(fragment)
                    .request(PERMISSIONS)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isGranted) throws Exception {
                            mLoadingDialog.dismiss();
                            if (isGranted) {
                                switch (v.getId()) {
                                    case R.id.btn_pop_album:
                                        pickFromGallery();
                                        break;
                                    case R.id.btn_pop_camera:
                                        pickFromCamera();
                                        break;
                                }
                            } else {
                                ToastUtils.show("请允许获取存储和使用相机的权限");
                            }
                        }
                    });
        }
    }


    /**
     * A null argument to onAvatarUpdated or onUploaded means the request failed.
     */
    public interface PhotoResultListener {
        void onAvatarUpdated(String filePath);

        void onCropDone();

        void onUploaded(String url);
    }

}
