/*
 * Share button handler for one media file: it builds a SEND_MULTIPLE intent holding a single
 * FileProvider content URI and opens a chooser. Any exception is logged instead of thrown.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import app.util.HelperUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
  public final File status;
  public final String jpg;
  public final MediaPagerAdapter adapter;

  public ShareClickListener(File file, String str, MediaPagerAdapter mediaPagerAdapter) {
    this.status = file;
    this.jpg = str;
    this.adapter = mediaPagerAdapter;
  }

  @Override
  public final void onClick(View view) {
    File file = this.status;
    String str = this.jpg;
    MediaPagerAdapter mediaPagerAdapter = this.adapter;
    // These checks run before the try, so a null file, suffix or adapter throws instead of being
    // logged.
    Intrinsics.checkNotNullParameter(file, "$status");
    Intrinsics.checkNotNullParameter(str, "$jpg");
    Intrinsics.checkNotNullParameter(mediaPagerAdapter, "this$0");
    try {
      ArrayList arrayList = new ArrayList();
      Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
      String name = file.getName();
      Intrinsics.checkNotNullExpressionValue(name, "status.name");
      // The MIME type follows the file name's suffix: with a suffix of ".jpg", "a.jpg" is sent as
      // image/jpeg, and any other name, such as "b.mp4", as video/mp4.
      intent.setType(name.endsWith(str) ? "image/jpeg" : "video/mp4");
      Context context = mediaPagerAdapter.context;
      Intrinsics.checkNotNull(context);
      Context applicationContext = context.getApplicationContext();
      // The authority is the package name plus ".provider"; getUriForFile throws if no
      // FileProvider with that authority covers the file, and the catch below logs that.
      StringBuilder builder = new StringBuilder();
      Context context2 = mediaPagerAdapter.context;
      builder.append(context2 != null ? context2.getPackageName() : null);
      builder.append(".provider");
      arrayList.add(FileProvider.getUriForFile(applicationContext, builder.toString(), file));
      intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
      Context context3 = mediaPagerAdapter.context;
      Intrinsics.checkNotNull(context3);
      context3.startActivity(Intent.createChooser(intent, "Share image"));
    } catch (Exception e) {
      Log.d("Tag", String.valueOf(HelperUtils.newBuilderOf("Error : ").append(e.getLocalizedMessage()).toString()));
    }
  }
}
