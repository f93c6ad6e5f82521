/*
 * Shows one drawing's result and, when a purchased card is given, scores that card against it,
 * then lets the user share a screenshot of the screen. initViews reads result and purchase and
 * asks Bingo5Util for matched cells, winning lines and a prize grade. It then fills the card grid,
 * the drawn numbers and the payout table, and hands the winning lines to bingoCanvas. Sharing
 * hides the banner ad, writes the window to a JPEG, exposes the file through FileProvider and
 * sends it with a text summary built from the labels initViews filled. The view fields, prjUtil
 * and result must all be set before initViews runs.
 */
package jp.co.seltazo.bingo5secretary;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.co.seltazo.lotonumutility.Bingo5Util;
import jp.co.seltazo.lotonumutility.LotoNumUtil;
import jp.co.seltazo.lotonumutility.Purchase;
import jp.co.seltazo.lotonumutility.Result;

public class ResultShowActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_DENGEROUS_PERMISSION = 100;
    private static final int REQUEST_PERMISSION = 1000;
    private static final int CELL_NUM_MAX = 5;
    /**
     * Drawing being shown; it is required, because initViews reads it without a null check.
     */
    Result result;
    /**
     * Card to score; when null only the draw is shown and the prize views and card grid are
     * hidden.
     */
    Purchase purchase;
    TextView timeDrawedat;
    TextView prizeNumber;
    TextView prizeLine;
    LinearLayout purchaseTable;
    LinearLayout resultNums;
    TableLayout winAmount;
    AdView adView;
    BingoCanvas bingoCanvas;
    ProjectUtil prjUtil;

    @Override
    public void  onPause() {
        // The ad view is looked up only after the content view is set, so it may still be null
        // during early lifecycle calls.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Fills every view from result and purchase. prize stays 0 when there is no purchase or the
     * card loses. A 0 prize tints no payout row, because row indexes start matching at grade 1.
     */
    void initViews() {
        // Starts the Mobile Ads SDK with an empty completion listener; the banner request below is
        // sent without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = prjUtil.getAdRequest();
        adView.loadAd(adRequest);
        timeDrawedat.setText(getString(R.string.time_at, result.time, LotoNumUtil.SDF.format(result.drawedAt)));
        int prize = 0;
        if (purchase == null) {
            prizeNumber.setVisibility(View.GONE);
            prizeLine.setVisibility(View.GONE);
            purchaseTable.setVisibility(View.GONE);
        } else {
            Bingo5Util bingo5Util = prjUtil.getBingo5Util();
            // checks has one entry per non-free card number, in purchase.nums order; winLines and
            // the grade are derived from it, and a grade of 0 means no win.
            ArrayList<Integer> checks = bingo5Util.check(result, purchase);
            ArrayList<Integer> winLines = bingo5Util.winLines(checks);
            prize = bingo5Util.prize(winLines);
            if (prize == 0) {
                prizeLine.setText(getString(R.string.prize_lose));
            } else {
                prizeNumber.setText(String.valueOf(prize));
                // prize indexes PRIZE_LINES directly, so the array needs an entry for every grade
                // prize() can return.
                prizeLine.setText(getString(R.string.prize_line, prize, Bingo5Util.PRIZE_LINES[prize]));
            }
            // The card is laid out as rows of cells, but purchase.nums and checks skip the free
            // cell. purIdx moves forward only on non-free cells, so for a 3x3 card cell index 4 is
            // skipped and the last cell reads purIdx 7.
            for (int linesIdx = 0, purIdx = 0; linesIdx < purchaseTable.getChildCount(); linesIdx++) {
                LinearLayout linlayH = (LinearLayout) purchaseTable.getChildAt(linesIdx);
                for (int linlayHIdx = 0; linlayHIdx < linlayH.getChildCount(); linlayHIdx++) {
                    TextView num = (TextView) linlayH.getChildAt(linlayHIdx);
                    // the center cell of the 3x3 card is the free cell
                    if (4 == linesIdx * 3 + linlayHIdx) num.setText("FREE");
                    else {
                        num.setText(purchase.nums.get(purIdx));
                        // CHECKS_WIN in checks marks that card number as matched by the draw.
                        if (LotoNumUtil.CHECKS_WIN == checks.get(purIdx))
                            num.setTextColor(ContextCompat.getColor(ProjectUtil.APP_CONTEXT, R.color.colorNavy));
                        purIdx++;
                    }
                }
            }
            // The line colour is looked up by grade, so a losing card draws with entry 0 of
            // PRIZE_COLORS.
            bingoCanvas.setLineColor(bingo5Util.PRIZE_COLORS.get(prize));
            bingoCanvas.setLineWidth(15f);
            bingoCanvas.setLineTypes(winLines);
        }
        for (int resIdx = 0; resIdx < result.nums.size(); resIdx++) {
            // Child 0 of resultNums is its label. The drawn numbers go into children 1 onward, so
            // the layout needs at least result.nums.size() + 1 children.
            TextView num = (TextView) resultNums.getChildAt(resIdx + 1);
            num.setText(result.nums.get(resIdx));
        }
        // Row jditem stands for grade jditem + 1 and takes its unit and payout from the same index
        // of result.units and result.winAmounts, so both lists need at least as many entries as
        // there are rows. For example, prize 3 tints only row 2.
        for (int jditem = 0; jditem < winAmount.getChildCount(); jditem++) {
            TableRow tablerow = (TableRow) winAmount.getChildAt(jditem);
            ((TextView) tablerow.getChildAt(2)).setText(result.units.get(jditem));
            ((TextView) tablerow.getChildAt(3)).setText(result.winAmounts.get(jditem));
            if (jditem + 1 == prize) {
                for (int cellidx = 0; cellidx < tablerow.getChildCount(); cellidx++) {
                    View cell = tablerow.getChildAt(cellidx);
                    cell.setBackgroundColor(prjUtil.getLotoNumUtil().PRIZE_COLORS.get(prize));
                }
            }
        }
    }

    /**
     * Entry point for sharing; ResultShowActivity_ overrides it to route through the permission
     * check first.
     */
    public void resultShare() {
        shareSNS();
    }

    private void shareSNS() {
        // Hiding the ad only around the capture keeps it out of the screenshot while leaving it
        // visible on screen.
        adView.setVisibility(View.INVISIBLE);
        Uri uri = takeScreenshot();
        adView.setVisibility(View.VISIBLE);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
        // The summary reuses text that initViews put into timeDrawedat, prizeNumber and prizeLine,
        // so it reflects whatever those views hold at share time.
        String text = getString(R.string.share_text, timeDrawedat.getText().toString(), getResultString(), getString(R.string.app_name), getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI of the image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no installed app accepts an image/jpeg send, a toast is shown instead of the
        // chooser.
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(Intent.createChooser(intent, getString(R.string.menu_result_share)));
        else Toast.makeText(this, "共有可能なアプリが見つかりませんでした", Toast.LENGTH_LONG).show();
    }

    private String getResultString() {
        // Plain concatenation; for a losing card prizeNumber keeps its layout text and prizeLine
        // holds the lose message.
        return prizeNumber.getText().toString() + prizeLine.getText().toString();
    }

    /**
     * Shares directly when WRITE_EXTERNAL_STORAGE is granted; otherwise it only shows the toast in
     * requestLocationPermission, without requesting anything.
     */
    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            shareSNS();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Shows a short toast saying the result cannot be shared; no permission is requested.
     */
    void requestLocationPermission() {
        Toast.makeText(this, "結果を共有できません", Toast.LENGTH_SHORT).show();
    }

    /**
     * Used after a permanent denial: the OK button opens this app's system settings page so the
     * user can grant storage access there.
     */
    void showNeverAsk() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("設定手順")
            .setMessage("結果画面を共有するには\nストレージへのアクセスを許可してください。")
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_CODE_DENGEROUS_PERMISSION);
                }
            }).create();
        alertDialog.show();
        ((TextView) alertDialog.findViewById(android.R.id.button1)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorNavy));
    }

    private Uri takeScreenshot() {
        // Target is the public Pictures directory plus a folder named after the package;
        // createDirectory runs outside the try, so its failures are not caught here.
        String dirName = prjUtil.getStorage().getExternalStorageDirectory(Environment.DIRECTORY_PICTURES) + File.separator + getPackageName();
        prjUtil.getStorage().createDirectory(dirName, true);
        try {
            View rootView = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled, copied with createBitmap and then disabled, so the
            // copy stays usable after the cache is released.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            // Same file name every time, so each share overwrites the previous screenshot.
            File file = new File(dirName + File.separator + "result.jpg");
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws.
                outputStream.close();
            }
            // The authority must equal the one the FileProvider is registered under, or
            // getUriForFile throws and the catch below returns null.
            return FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".my.package.name.provider", file);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
