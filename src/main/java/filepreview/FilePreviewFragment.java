/*
 * Shows one file inside a fragment: onCreate reads the file path, name and id from the arguments
 * and derives the file type and MIME type, and onCreateView binds the header views. onViewCreated
 * then sets the title and asks the previewer to render into the container. When the previewer
 * declines, a bottom bar with an open button is added, and its click hands the file to another app
 * through a view intent. Share and open both build their URI with buildShareUri and report the
 * event, and only the page number is kept across recreation.
 */
package filepreview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.ui.holder.BottomBarViews;
import app.ui.holder.FilePreviewViews;

import com.securesandbox.R;
import com.securesandbox.fm.FileType;

import java.io.File;

import fileutil.FileUtils;
import message.MessageUtils;
import report.FileEventReporter;

public class FilePreviewFragment extends Fragment implements View.OnClickListener
{
    /**
     * Set in onCreateView and cleared in onDestroy; onClick and onViewCreated read it.
     */
    public FilePreviewViews views;
    /**
     * Assigned only when the built-in previewer returns false; onClick matches the two header
     * buttons first, so this is not read for their clicks.
     */
    public BottomBarViews bottomBarViews;
    /**
     * Starts at 0 and round-trips through the saved state under the key pageNumber.
     */
    public Integer pageNumber = 0;
    public FileType fileType;
    public String mimeType, fileName, daId;
    public File file;
    /**
     * A false result from this previewer makes onViewCreated add the open-in-another-app bar.
     */
    public FilePreviewer previewer = new DispatchPreviewer();

    @Override
    public void onClick(View view)
    {
        // The page-option button deletes the local file and then calls popBackStack() on the
        // fragment manager.
        if (view == views.pageOptButton)
        {
            if (file != null)
            {
                file.delete();
            }
            getFragmentManager().popBackStack();
        } else if (view == views.shareButton)
        {
            Uri uri = buildShareUri();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType(mimeType);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(shareIntent);

            // Reached only when startActivity returned without throwing, so only started shares
            // are reported.
            FileEventReporter.reportShare(getContext(), daId, file, mimeType, uri);
        } else if (view == bottomBarViews.actionButton)
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // 设置intent的Category属性
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The read grant lets the receiving app open the content URI that buildShareUri
            // returns on newer platforms.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri apkUri = buildShareUri();
            intent.setDataAndType(apkUri, mimeType);
            // startActivity throws when no app handles this type; the catch shows a message and
            // reports thirdAppFailed with code -1 instead of thirdApp with 1.
            try
            {
                getContext().startActivity(intent);
                FileEventReporter.reportOpen(getContext(), daId, file, mimeType, fileName, "thirdApp", 1);
            } catch (Exception e)
            {
                MessageUtils.show(getContext(), "没有找到可打开的应用");
                FileEventReporter.reportOpen(getContext(), daId, file, mimeType, fileName, "thirdAppFailed", -1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            // getInt yields 0 when the key is absent from the restored state.
            pageNumber = savedInstanceState.getInt("pageNumber");
        }

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            file = bundle.getString("file") == null ? null : new File(bundle.getString("file"));
            fileName = bundle.getString("fileName");
            daId = bundle.getString("daId");
        }
        // file is null here when no arguments or no file path were given; the user is told, and
        // the fragment is popped.
        if (file == null)
        {
            MessageUtils.show(getContext(), "file not found");
            getFragmentManager().popBackStack();
        } else
        {
            // Type and MIME type are derived only for a real path and stay null when file is null.
            fileType = FileUtils.getFileType(file.getName());
            mimeType = FileUtils.getMimeType(file);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.ss_fragment_file_preview, container, false);
        // 逐个查找视图，缺少时抛出异常
        int missingId = R.id.btnPageOpt;
        ImageView pageOptButton = (ImageView) view.findViewById(missingId);
        if (pageOptButton != null)
        {
            missingId = R.id.btnShare;
            ImageView shareButton = (ImageView) view.findViewById(missingId);
            if (shareButton != null)
            {
                missingId = R.id.filePreviewContainer;
                FrameLayout previewContainer = (FrameLayout) view.findViewById(missingId);
                if (previewContainer != null)
                {
                    missingId = R.id.title;
                    TextView titleText = (TextView) view.findViewById(missingId);
                    if (titleText != null)
                    {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) view.findViewById(missingId);
                        if (toolbar != null)
                        {
                            // The cast requires the layout's root view to be a FrameLayout.
                            views = new FilePreviewViews((FrameLayout) view, pageOptButton, shareButton, previewContainer, titleText, toolbar);
                            return view;
                        }
                    }
                }
            }
        }
        // missingId still holds the id whose lookup returned null, so the message names the first
        // absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);



        // The title drops everything from the last dot, e.g. report.final.pdf shows as
        // report.final; a name without a dot is shown whole and a null name as empty text.
        views.titleText.setText(fileName==null?"":fileName.contains(".")?fileName.substring(0,fileName.lastIndexOf(".")):fileName);
        views.pageOptButton.setOnClickListener(this);
        views.shareButton.setOnClickListener(this);
        // onCreate has already popped the fragment when file is null, so only the title and
        // listeners are set.
        if (file == null)
        {
            return;
        }


        if (previewer.preview(getContext(), file, views.previewContainer))
        {
            FileEventReporter.reportOpen(getContext(), daId, file, mimeType, fileName, "builtin", -1);
        } else
        {
            // The fallback layout is inflated without a parent and then added to the fragment root
            // at match-parent size.
            View decorView = getLayoutInflater().inflate(R.layout.ss_file_open_third_app, null, false);
            // 逐个查找视图，缺少时抛出异常
            int missingId = R.id.icon;
            ImageView icon = (ImageView) decorView.findViewById(missingId);
            if (icon != null)
            {
                missingId = R.id.open;
                Button openButton = (Button) decorView.findViewById(missingId);
                if (openButton != null)
                {
                    missingId = R.id.title;
                    TextView titleText = (TextView) decorView.findViewById(missingId);
                    if (titleText != null)
                    {
                        // The cast requires the fallback layout's root to be a LinearLayout.
                        bottomBarViews = new BottomBarViews((LinearLayout) decorView, icon, openButton, titleText);
                        ((ViewGroup) view).addView(decorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        bottomBarViews.titleText.setText(file.getName());
                        // Uses the file type derived in onCreate to pick the icon.
                        bottomBarViews.icon.setImageResource(FileUtils.getIconRes(fileType));
                        bottomBarViews.actionButton.setOnClickListener(this);
                        return;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(decorView.getResources().getResourceName(missingId)));
        }
    }

    /**
     * API 22 and below get a plain file URI; later versions get a FileProvider content URI whose
     * authority is the package name plus .ssbs_file_provider, which must match a provider the app
     * declares.
     */
    public final Uri buildShareUri(){
        if (android.os.Build.VERSION.SDK_INT <=
                android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            return Uri.fromFile(file);
        } else
        {
            return FileProvider.getUriForFile(
                    getContext(),
                    getContext().getPackageName() + ".ssbs_file_provider",
                    file);
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the view holder so the fragment keeps no references to its destroyed views.
        views = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("pageNumber", pageNumber);
    }
}
