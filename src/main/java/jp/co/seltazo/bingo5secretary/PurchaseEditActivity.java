/*
 * Edits one purchase made of eight numbers, a draw date and a count of draws. Eight number
 * buttons, a date button and a times button hold the user's choices as their text, and saving
 * reads that text back. When a purchase extra is given, initViews fills the buttons from it;
 * otherwise they keep whatever text the layout gives them. Each number button opens a popup of
 * five candidate numbers, the date button opens a picker limited to draw days, and the times
 * button opens a popup of counts; both popups dim the form and onDismiss restores it. validateSave
 * checks and saves in the background, then either shows the joined errors or closes the screen.
 */
package jp.co.seltazo.bingo5secretary;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import jp.co.seltazo.lotonumutility.LotoNumUtil;
import jp.co.seltazo.lotonumutility.Purchase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@EActivity(R.layout.activity_purchase_edit)
public class PurchaseEditActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, PopupWindow.OnDismissListener {

    /**
     * Null when the screen is opened without a purchase extra; initViews then leaves the fields
     * untouched, and validateSave builds a record without a copied id.
     */
    @Extra("purchase")
    Purchase purchase;

    // 数字選択ボタン
    @ViewById
    Button button1, button2, button3, button4, button5, button6, button7, button8;
    /**
     * Index k picks from block k of CELL_NUM_MAX numbers, so index 2 covers 11 to 15; randomButton
     * relies on this order, and validateSave stores the numbers in it.
     */
    private Button[] nums = new Button[8];
    // 数字選択ポップアップ用定数
    private static final int CELL_NUM_MAX = 5;
    /**
     * Its text is both the display and the stored value: validateSave parses it back with
     * LotoNumUtil.SDF, so any text that doesn't parse counts as no date chosen.
     */
    @ViewById(R.id.purchase_draw_date)
    Button purchase_draw_date;

    /**
     * Holds the text chosen in the times popup or set by initViews; validateSave rejects 未選択 and
     * treats any non-numeric text, such as 毎回, as no end date.
     */
    @ViewById(R.id.select_times)
    Button select_times;

    @ViewById(R.id.puchase_edit_layout)
    LinearLayout puchase_edit_layout;

    /**
     * A new window is built on every number-button click; onClickPopupNum dismisses whichever one
     * this field holds last.
     */
    private PopupWindow numPopup;
    private PopupWindow timesPopup;
    /**
     * Table view of the open number popup; its tag carries the number button that opened it, so
     * onClickPopupNum knows which button to update.
     */
    private View popup_num_table;

    @ViewById(R.id.adView)
    AdView adView;
    /**
     * The ad pauses before the activity does, resumes after it and is destroyed before it; the
     * null checks cover a layout without the ad view.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Bean
    ProjectUtil prjUtil;

    /**
     * Runs once the views are bound. The ads SDK is initialised with an empty completion callback,
     * and the ad request is loaded without waiting for that callback.
     */
    @AfterViews
    void initViews() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = prjUtil.getAdRequest();
        adView.loadAd(adRequest);

        // Restores full opacity, because both popups lower it to 0.3.
        puchase_edit_layout.setAlpha(1.0f);

        nums[0] = button1;
        nums[1] = button2;
        nums[2] = button3;
        nums[3] = button4;
        nums[4] = button5;
        nums[5] = button6;
        nums[6] = button7;
        nums[7] = button8;

        // When editing, the code expects purchase.nums to have at least eight entries; each button
        // gets its stored text unchanged, plus the selected style.
        if(purchase != null) {
            for (int i = 0; i < nums.length; i++) {
                nums[i].setText(purchase.nums.get(i));
                setButtonSelectedStyle(nums[i]);
            }
            purchase_draw_date.setText(LotoNumUtil.SDF.format(purchase.startAt));
            setButtonSelectedStyle(purchase_draw_date, 20);
            // A null end date is shown as 毎回, which validateSave turns back into a null end date;
            // otherwise the label is the count of draw days from start to end, so a returned list
            // of 4 shows 4.
            if (purchase.endAt == null) {
                select_times.setText("毎回");
            } else {
                select_times.setText(String.valueOf(prjUtil.getLotoNumUtil().drawDaysInDuration(purchase.startAt, purchase.endAt).size()));
            }
            setButtonSelectedStyle(select_times, 24);
        }
    }

    @Click(R.id.randomButton)
    void randomButton() {
        Random random = new Random();
        for (int i = 0; i < nums.length; i++) {
            // Each button gets a random value inside its own block of five: nextInt gives 0 to 4
            // and the offset is i*5+1, so index 0 yields 1 to 5 and index 7 yields 36 to 40.
            int randnum = random.nextInt(CELL_NUM_MAX) + (i * CELL_NUM_MAX + 1);
            setPaddingNum2NumButton(nums[i], randnum);
        }
    }

    @Click({R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8})
    public void onClickSelectNum(View v) {
        numPopup = new PopupWindow(this);
        // ポップアップ用ビュー生成
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_num, null);
        // ポップアップ表示テーブルの設定
        Integer startNum = Integer.valueOf((String)v.getTag());
        // The clicked button's tag is its block index. Popup cell i, found by the tag "i", gets
        // startNum*5+i+1 padded to two digits, so tag 3 gives 16 to 20. A tag that is not a number
        // string throws here.
        for(int i = 0 ; i < CELL_NUM_MAX ; i++) {
            String text = String.format("%02d", startNum * CELL_NUM_MAX + i + 1);
            Button btnPopup = (Button)popupView.findViewWithTag(String.valueOf(i));
            btnPopup.setText(text);
        }

        this.popup_num_table = popupView.findViewById(R.id.popup_num_table);
        this.popup_num_table.setTag(v);

        // ポップアップにビューをセット
        numPopup.setContentView(popupView);
        // 背景をセット。setOutsideTouchable()やsetFocusable()にとって必須となる
        Drawable dw = ResourcesCompat.getDrawable(getResources(), R.drawable.popup_background, null);
        numPopup.setBackgroundDrawable(dw);
        // PopupWindowのサイズを定義
        LinearLayout layout = (LinearLayout)findViewById(R.id.puchase_edit_layout);
        // The popup is sized from the form: 9/10 of its width and 3/10 of its height, using
        // integer division. For example, 1080x1920 gives 972x576.
        numPopup.setWidth((layout.getWidth() * 9 / 10));
        numPopup.setHeight((layout.getHeight() * 3 / 10));
        // ボタン以外の部分もしくは画面外をタッチしたら閉じられるようにする
        numPopup.setOutsideTouchable(true);
        numPopup.setFocusable(true);
        // 閉じたときに背景のアルファ値を戻す
        numPopup.setOnDismissListener(this);
        // 画面中央にポップアップを表示
        numPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        // 背景のアルファ値を変更(0.0~1.0)
        puchase_edit_layout.setAlpha(0.3f);
    }

    /**
     * Handles a tap on one of the five popup numbers. It writes that number into the button stored
     * in the table tag, then closes the popup, which fires onDismiss to restore opacity. It relies
     * on onClickSelectNum having set popup_num_table and numPopup.
     */
    public void onClickPopupNum(View v) {
        Button btnPopup = (Button)v;
        Button btnTarget = (Button)popup_num_table.getTag();
        setPaddingNum2NumButton(btnTarget, Integer.parseInt(btnPopup.getText().toString()));

        if (numPopup.isShowing()) {
            numPopup.dismiss();
        }
    }

    /**
     * %02d turns 7 into 07. The text must stay numeric, because validateSave parses it.
     */
    private void setPaddingNum2NumButton(Button btn, int num) {
        btn.setText(String.format("%02d", num));
        setButtonSelectedStyle(btn);
    }

    /**
     * Both popups share this listener, so closing either one restores the form's opacity.
     */
    @Override
    public void onDismiss() {
        puchase_edit_layout.setAlpha(1.0f);
    }

    @Click({R.id.purchase_draw_date})
    public void onClickDrawDate(View v) {
        // The picker only allows draw days, from one year and two weeks before the next draw day
        // to two months after it.
        DateTime startBy = prjUtil.getLotoNumUtil().drawDayAfterToday();
        ArrayList<Calendar> enableDays = prjUtil.getLotoNumUtil().drawDaysInDuration(startBy.minusYears(1).minusWeeks(2), startBy.plusMonths(2));

        Calendar now;
        DateTime lastSet;
        try {
            // Reads back a date chosen earlier so the picker opens on it. If the text doesn't
            // match the pattern, Joda throws IllegalArgumentException and the picker opens on the
            // next draw day instead.
            lastSet = DateTime.parse(purchase_draw_date.getText().toString(), DateTimeFormat.forPattern("yyyy年M月d日"));
            now = lastSet.toCalendar(null);
        } catch (IllegalArgumentException e) {
            now = startBy.toCalendar(null);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(PurchaseEditActivity.this
                ,now.get(Calendar.YEAR)
                ,now.get(Calendar.MONTH) // MonthOfYear -> Month now Jan:0, Dec:11
                ,now.get(Calendar.DATE)
        );
        dpd.setSelectableDays(enableDays.toArray(new Calendar[0]));
        dpd.setAccentColor(ContextCompat.getColor(getApplicationContext(), R.color.colorNavy));
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Starts from the current time and overwrites only year, month and day, with a 0-based
        // month as the picker supplies it. The text is written with LotoNumUtil.SDF, the same
        // format validateSave parses.
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);

        purchase_draw_date.setText(LotoNumUtil.SDF.format(cal.getTime()));
        setButtonSelectedStyle(purchase_draw_date, 20);
    }

    @Click({R.id.select_times})
    public void onClickSelectTimes(View v) {
        timesPopup = new PopupWindow(this);
        // ポップアップ用ビュー生成
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_times, null);
        // ポップアップにビューをセット
        timesPopup.setContentView(popupView);
        // 背景をセット。setOutsideTouchable()やsetFocusable()にとって必須となる
        Drawable dw = ResourcesCompat.getDrawable(getResources(), R.drawable.popup_background, null);
        timesPopup.setBackgroundDrawable(dw);
        // PopupWindowのサイズを定義
        LinearLayout layout = (LinearLayout)findViewById(R.id.puchase_edit_layout);
        timesPopup.setWidth((layout.getWidth() * 9 / 10));
        timesPopup.setHeight((layout.getHeight() * 3 / 10));
        // ボタン以外の部分もしくは画面外をタッチしたら閉じられるようにする
        timesPopup.setOutsideTouchable(true);
        timesPopup.setFocusable(true);
        // 閉じたときに背景のアルファ値を戻す
        timesPopup.setOnDismissListener(this);
        // 画面中央にポップアップを表示
        timesPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        // 背景のアルファ値を変更(0.0~1.0)
        puchase_edit_layout.setAlpha(0.3f);
    }

    /**
     * Copies the tapped count's text unchanged into the times button and then closes the popup;
     * validateSave interprets this text later.
     */
    public void onClickPopupTimes(View v) {
        Button btnPopup = (Button)v;
        select_times.setText(btnPopup.getText());
        setButtonSelectedStyle(select_times, 24);

        if (timesPopup.isShowing()) {
            timesPopup.dismiss();
        }
    }

    @Click({R.id.finish})
    public void onClickFinish(View v) {
        validateSave();
    }

    @Background
    void validateSave() {
        Purchase newPurchase = new Purchase();
        List<String> errors = new ArrayList<String>();

        // The loop stops at the first button whose text isn't an integer, so the number error
        // appears at most once. Numbers are kept as the button texts show them, for example 07.
        for (int i = 0; i < nums.length; i++) {
            String buttonText = nums[i].getText().toString();
            try {
                Integer.valueOf(buttonText);
                newPurchase.nums.add(buttonText);
            }
            catch (NumberFormatException e) {
                errors.add("購入番号を選択してください。");
                break;
            }
        }

        boolean isFoundStartAt = false;
        try {
            newPurchase.startAt =LotoNumUtil.SDF.parse(purchase_draw_date.getText().toString());
            isFoundStartAt = true;
        } catch (ParseException e) {
            errors.add("抽選日を選択してください。");
        }

        // There are three cases. 未選択 adds an error. When the start date parsed, a positive count
        // sets endAt through getEndDate. Any other text, such as 毎回 or 0, leaves endAt null.
        String times = select_times.getText().toString();
        if (times.compareTo("未選択") == 0) {
            errors.add("回数を選択してください。");
        } else if (isFoundStartAt) {
            int timesNum = -1;
            try {
                timesNum = Integer.valueOf(times);
            } catch (NumberFormatException e) {}

            if (timesNum > 0) {
                newPurchase.endAt = prjUtil.getLotoNumUtil().getEndDate(newPurchase.startAt, timesNum);
            }
        }

        // Any error blocks saving, and all messages are shown together, one per line. When
        // editing, the new object takes the old id so that save writes it under that id; afterSave
        // then closes the screen.
        if (errors.size() > 0) {
            validatedError(TextUtils.join("\n", errors));
        } else {
            if (purchase != null) {
                newPurchase.id = purchase.id;
            }
            newPurchase.save();
            afterSave();
        }
    }

    /**
     * Selected style with 28sp text; the overload below takes its size from the caller, so the
     * date button gets 20 and the times button 24.
     */
    private void setButtonSelectedStyle(Button button) {
        button.setTextSize(28);
        button.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorNavy));
        button.setBackgroundResource(R.drawable.purchase_edit_button_selected);
    }

    private void setButtonSelectedStyle(Button button, int textSize) {
        button.setTextSize(textSize);
        button.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorNavy));
        button.setBackgroundResource(R.drawable.purchase_edit_button_selected);
    }

    /**
     * Both of these must run on the UI thread, because validateSave calls them from a background
     * thread.
     */
    @UiThread
    void validatedError(String errMsg) {
        Toast.makeText(PurchaseEditActivity.this, errMsg,
                Toast.LENGTH_LONG).show();
    }

    @UiThread
    void afterSave() {
        finish();
    }
}
