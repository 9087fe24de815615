/*
 * Hands the user off to an external crop app when that app is installed and can be launched, and
 * otherwise asks them to install it. All the work happens in onCreate. It sets up a full-screen
 * window and the custom font, then checks the target package with appInstalledOrNot and with the
 * package manager's launch intent. If both checks pass, it forwards two saved preference values as
 * intent extras and finishes itself. If not, it shows a dialog whose buttons either return to the
 * doctor list screen or open the app's store page.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class templateCropActivity extends Activity
{
    public static final int DISPLAY_IMAGE = 0x00000003;
    public static final int TEMPLATE_SELECTION = 0x00000002;

    private static final int IMG_MAX_SIZE_MDPI = 400;
    private static final int IMG_MAX_SIZE = 1000;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mImageWidth;
    private int mImageHeight;
    private Matrix mMatrix = new Matrix();
    private float mScaleFactor = .80f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private ScaleGestureDetector mScaleDetector;
    private int mSelectedVersion;
    String uploadFileName;
    String uploadFilePath;
    int serverResponseCode = 0;
    private ImageView mTemplateImg;
    private ImageView mImg;
    private static ProgressDialog mProgressDialog;
    static String fname;
    String upLoadServerUri = null;
    public final static int MEDIA_GALLERY = 0x00000001;
    String mystring;
    ProgressDialog dialog = null;
    String drid = "";
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Static, so it holds the font loaded by the latest onCreate; the dialog views below read it
     * after it is set.
     */
    static Typeface tf;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.templateactivity_crop);

        // Loaded before the branch because the install dialog styles its text views and buttons
        // with it.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        // Both conditions are needed because an installed package may have no launcher activity,
        // and then getLaunchIntentForPackage returns null. The && short-circuits, so the launch
        // intent is requested only after the package is found.
        boolean check=appInstalledOrNot("com.yalantis.ucrop.micandmac")
                && getPackageManager().getLaunchIntentForPackage("com.yalantis.ucrop.micandmac") != null;

        if(check == true)
        {
            SharedPreferences drdetailggg = getApplicationContext().getSharedPreferences(
                    "rxpadatta", 0); // 0 - for private mode
            // Both values fall back to the string "0" when they were never saved, so the external
            // app receives "0" rather than a missing extra.
            String idd = drdetailggg.getString("dridrx", "0");
            String nmee = drdetailggg.getString("drimagerx", "0");
            // Fetched again rather than reused from the check; it is non-null here because the
            // condition above required that.
            Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.yalantis.ucrop.micandmac");
            LaunchIntent.putExtra("sendingid", idd);
            LaunchIntent.putExtra("sendingty", nmee);
            startActivity(LaunchIntent);
            // Finishing takes this activity off the back stack, so backing out of the crop app
            // does not return here.
            finish();
        }
        else
        {
            final Dialog viewdialog1 = new Dialog(templateCropActivity.this);
            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            viewdialog1.setContentView(R.layout.confirmationbox);
            // Neither back nor a touch outside dismisses the dialog, so the user has to press one
            // of its two buttons.
            viewdialog1.setCancelable(false);
            viewdialog1.setCanceledOnTouchOutside(false);
            TextView text= (TextView) viewdialog1.findViewById(R.id.heading);
            text.setTypeface(tf);
            TextView text33 = (TextView) viewdialog1
                    .findViewById(R.id.title);
            text.setTypeface(tf);
            text.setText("MICANDMAC CROP");
            text33.setText("PLEASE INSTALL THIS APP FOR CROPPING RX PAD");
            text33.setTypeface(tf);
            Button yes = (Button) viewdialog1.findViewById(R.id.ok);
            yes.setTypeface(tf);
            Button no = (Button) viewdialog1.findViewById(R.id.close);
            no.setTypeface(tf);
            no.setText("CLOSE");
            yes.setText("INSTALL");
            no.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    viewdialog1.dismiss();
                    Intent i1 = new Intent(getApplicationContext(),
                            managerappdoctorlistt.class);
                    // CLEAR_TOP reuses an instance of the list screen already in the task and
                    // closes the activities above it, instead of stacking a new copy on top.
                    i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i1);
                }
            });

            yes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    viewdialog1.dismiss();
                    // ACTION_VIEW with the store page address lets whichever installed app handles
                    // that link open the install page.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.yalantis.ucrop.micandmac&hl=en"));
                    startActivity(i);
                }
            });
            viewdialog1.show();
        }
    }

    /**
     * Returns true when a package with the given name is installed. getPackageInfo throws
     * NameNotFoundException for an unknown package, and that case maps to false. The argument is a
     * package name, not a URI.
     */
    private boolean appInstalledOrNot(String uri)
    {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try
        {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed ;
    }
}
