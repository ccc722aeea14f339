/*
 * Builds an account field and an ID-number field inside an alert dialog. When the positive button
 * is pressed, it trims both fields, gets an age from ageOf and reports success or failure to the
 * delegate. The only state is the lazily made singleton. Each showLogin call builds fresh views
 * and a fresh dialog, so nothing from an earlier attempt carries over.
 */
package com.ralvito.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Real-name certification: asks for an account and an 18-digit ID card number and tells the age
 * that the number's birth date gives.
 */
public class VerifiyAdapter {

    private static VerifiyAdapter _instance;

    public static VerifiyAdapter instance() {
        if (_instance == null) {
            _instance = new VerifiyAdapter();
        }
        return _instance;
    }

    /**
     * With force the dialog can't be cancelled. An empty account, or a number whose digits 7 to 14
     * are no date, gives onFailed(account, "0").
     */
    public void showLogin(final Activity activity, final boolean force, final ICertificationDialogDelegate delegate) {
        // Views and the dialog are built inside runOnUiThread, so showLogin may be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText account = new EditText(activity);
                // Fixed ids let callers find the fields with findViewById on the shown dialog,
                // which is how the tests fill them in.
                account.setId(android.R.id.text1);
                account.setHint("账号");
                account.setSingleLine();
                final EditText idCard = new EditText(activity);
                idCard.setId(android.R.id.text2);
                idCard.setHint("身份证号");
                LinearLayout form = new LinearLayout(activity);
                form.setOrientation(LinearLayout.VERTICAL);
                form.addView(account);
                form.addView(idCard);

                new AlertDialog.Builder(activity)
                        .setTitle("实名认证")
                        .setView(form)
                        .setCancelable(!force)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String openId = account.getText().toString().trim();
                                // Trimming first means spaces around the number don't fail the
                                // 18-character check.
                                int age = ageOf(idCard.getText().toString().trim());
                                // Both faults share one path: the delegate gets the possibly empty
                                // account and the code "0", with no sign of which field was wrong.
                                if (openId.isEmpty() || age < 0) {
                                    delegate.onFailed(openId, "0");
                                } else {
                                    delegate.onSuccess(openId, String.valueOf(age));
                                }
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Whole years from the birth date in digits 7 to 14 (yyyyMMdd) to today, or -1 for no date.
     */
    private static int ageOf(String idCard) {
        // Checked first, so substring(6, 14) below always has enough characters.
        if (idCard.length() != 18) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects values such as month 13 or day 32 instead of rolling them into a
        // later date, and letters among the digits also raise ParseException.
        format.setLenient(false);
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(format.parse(idCard.substring(6, 14)));
        } catch (ParseException e) {
            return -1;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month-day keys order birthdays within a year. For a birth on 31 December checked on 15
        // June, the keys are 5 * 100 + 15 = 515 and 11 * 100 + 31 = 1131 (MONTH counts from 0), so
        // one year is taken off. A birth date later than today gives a negative age, which
        // showLogin treats as failure.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
