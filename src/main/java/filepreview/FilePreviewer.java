/*
 * Contract: render a file into a container and return whether that worked.
 */
package filepreview;

import android.content.Context;
import android.view.ViewGroup;

import java.io.File;

public interface FilePreviewer
{
    boolean preview(Context context,File file,ViewGroup viewGroup);
}
