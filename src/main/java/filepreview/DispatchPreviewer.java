/*
 * Routes a preview request by file type: only names that FileUtils classifies as images reach the
 * image previewer, and every other case returns false so the caller can fall back.
 */
package filepreview;

import android.content.Context;
import android.view.ViewGroup;

import com.securesandbox.fm.FileType;

import java.io.File;

import fileutil.FileUtils;

public class DispatchPreviewer implements FilePreviewer
{
    public FilePreviewer imagePreviewer = new ImagePreviewer();

    @Override
    public boolean preview(Context context, File file, ViewGroup viewGroup)
    {
        boolean support = false;

        if (FileUtils.getFileType(file.getName()) == FileType.IMG)
        {

                if (imagePreviewer != null)
                {
                    // Passes the container's own context, not the context argument, to the image
                    // previewer.
                    support = imagePreviewer.preview(viewGroup.getContext(), file, viewGroup);
                }

        }

        return support;
    }
}
