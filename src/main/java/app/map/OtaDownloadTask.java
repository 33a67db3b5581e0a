/*
 * Suspendable task that downloads an app release into the cache, checks its SHA-256 and hands the
 * resulting package to the installer, falling back to the release URL when anything fails. invoke
 * and create follow the suspend-block pattern: each run works on a fresh copy that carries the
 * launch scope. invokeSuspend then does all the work in one pass without suspending. Install state
 * and progress are reported through UpdateManager's shared installing and progress values.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;

import java.io.File;

public final class OtaDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public Object scope;
   public final MapRelease updateInfo;

   public OtaDownloadTask(Context context, MapRelease updateInfo, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.updateInfo = updateInfo;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A new task is built for each call so that scope and completion never carry over between
      // runs; the result is always Done.
      OtaDownloadTask task = (OtaDownloadTask)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit done = Unit.INSTANCE;
      task.invokeSuspend(done);
      return done;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      OtaDownloadTask task = new OtaDownloadTask(this.context, this.updateInfo, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit done = Unit.INSTANCE;
      MapRelease release = this.updateInfo;
      String url = release.url;
      Context context = this.context;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      CoroutineScope launchScope = (CoroutineScope)this.scope;

      Object outcome;
      // The labeled blocks send any throwable from setup or download to the failure assignment
      // below, while success jumps past it with outcome set to Done.
      finished: {
         Throwable error;
         failed: {
            File partFile;
            File apkFile;
            try {
               File otaDir = new File(context.getCacheDir(), "ota");
               otaDir.mkdirs();
               // The download lands in a .part file first, so an unverified file never sits under
               // the final name.
               partFile = new File(otaDir, "map-app.apk.part");
               apkFile = new File(otaDir, "map-app.apk");
               CoroutineScope updateScope = UpdateManager.scope;
            } catch (Throwable e) {
               error = e;
               break failed;
            }

            String expectedHash = release.sha256;
            try {
               // The returned hash is compared with release.sha256 ignoring case. A release with a
               // blank hash is rejected the same way as a mismatch, so it always ends in the
               // fallback path.
               String hash = UpdateManager.downloadAndHash(url, partFile, new LabelFormatter(19));
               // the downloaded package must match the hash named in the release
               if (StringsKt.isBlank(expectedHash) || !hash.equalsIgnoreCase(expectedHash)) {
                  partFile.delete();
                  throw new IllegalStateException("SHA-256 mismatch");
               }

               if (apkFile.exists()) {
                  apkFile.delete();
               }

               // renameTo reports failure by returning false; copying and then deleting the part
               // file reaches the same end state.
               if (!partFile.renameTo(apkFile)) {
                  FilesKt.copyTo(partFile, apkFile, false, 8192);
                  partFile.delete();
               }

               UpdateManager.installing.setValue(Boolean.FALSE);
               UpdateManager.progress.setIntValue(100);
               // Without permission to install unknown apps, the file is remembered in
               // UpdateManager.downloadFile and the settings page for this package opens. Flag
               // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when context is not an
               // activity.
               if (!context.getPackageManager().canRequestPackageInstalls()) {
                  UpdateManager.downloadFile = apkFile;
                  context.startActivity((new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName()))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
               } else {
                  UpdateManager.openDownloadedFile(context, apkFile);
               }

               outcome = done;
               break finished;
            } catch (Throwable e) {
               error = e;
            }
         }

         outcome = ResultKt.createFailure(error);
      }

      // on failure, fall back to opening the download URL in a browser
      if (j2.j.a(outcome) != null) {
         CoroutineScope updateScope = UpdateManager.scope;
         // Install state is cleared and progress is reset to 0 before the URL opens.
         UpdateManager.installing.setValue(Boolean.FALSE);
         UpdateManager.progress.setIntValue(0);

         try {
            context.startActivity((new Intent("android.intent.action.VIEW", Uri.parse(url))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
         } catch (Throwable e) {
            // A failure to open the URL is reported and swallowed, so the task still completes
            // with Done.
            ResultKt.createFailure(e);
         }
      }

      return done;
   }
}
