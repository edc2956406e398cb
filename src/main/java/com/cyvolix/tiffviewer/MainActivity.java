/*
 * Hosts the app's screens in one frame layout and turns picker results into file work: TIFF pages
 * become JPG files or a PDF, picked images become a new TIFF, or one image is added to a chosen
 * TIFF. performAction receives clicked views and shows a prompt whose OK button hands off to
 * ActionHelper, or to showRewardedAd for the PDF button. Picker results come back to
 * onActivityResult and are split by request code. Codes 3242 and 122 share pendingPath across two
 * picker round trips, and that field and currentFragment are kept in the saved state so onCreate
 * can restore them. onCreate also applies the stored theme, counts launches for a rating prompt
 * and sets up adController, whose remote calls onPause, onResume and onDestroy forward under the
 * same lock.
 */
package com.cyvolix.tiffviewer;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvolix.tiffviewer.helpers.ActionHelper;
import com.cyvolix.tiffviewer.helpers.AppUtil;
import com.cyvolix.tiffviewer.helpers.ConversionListener;
import com.cyvolix.tiffviewer.helpers.PickerHelper;
import com.cyvolix.tiffviewer.permission.PermissionUtil;
import com.cyvolix.tiffviewer.theme.ThemeUtil;

import b.c.b.a.a.d;
import b.c.b.a.a.i;
import b.c.b.a.f.a.ah;
import b.c.b.a.f.a.ak2;
import b.c.b.a.f.a.dk2;
import b.c.b.a.f.a.ma;
import b.c.b.a.f.a.mg;
import b.c.b.a.f.a.ra;
import b.c.b.a.f.a.rh2;
import b.c.b.a.f.a.tk2;
import b.c.b.a.f.a.v;
import b.c.b.a.f.a.vg2;
import b.c.b.a.f.a.vi2;
import b.c.b.a.f.a.wg2;
import b.c.b.a.f.a.xj2;
import b.c.b.a.f.a.yg;

import com.cyvolix.tiffviewer.fragments.BrowseFilesFragment;
import com.cyvolix.tiffviewer.fragments.DocumentViewerFragment;
import com.cyvolix.tiffviewer.fragments.LibraryFragment;
import com.cyvolix.tiffviewer.fragments.OthersFragment;
import com.cyvolix.tiffviewer.fragments.SettingsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.beyka.tiffbitmapfactory.TiffBitmapFactory;
import org.beyka.tiffbitmapfactory.TiffConverter;

public class MainActivity extends AppCompatActivity {
    /**
     * Set only by openBrowseFilesFragment, so it refers to the most recently opened file browser;
     * onBackPressed reads its directory state, and it stays null until that screen has been opened
     * in this instance.
     */
    public BrowseFilesFragment browseFilesFragment;
    public PickerHelper pickerHelper;
    public PermissionUtil permissionUtil;
    /**
     * Name of the screen last opened through the open methods; each opener returns early when the
     * name matches, so a repeated tap does not rebuild the same screen. It starts empty, so the
     * first opener after creation always runs.
     */
    public String currentFragment = "";
    /**
     * Absolute path of the TIFF chosen under request code 3242, read later by request code 122 and
     * its dialog; it is saved and restored because the activity may be recreated while the image
     * picker is in front.
     */
    public String pendingPath = "";
    /**
     * Set near the end of onCreate and cast to ah by onPause, onResume, onDestroy, showRewardedAd
     * and the PDF button, so each of those calls assumes onCreate has already run.
     */
    public b.c.b.a.a.y.b_2  adController;
    /**
     * Set when showRewardedAd finds the result of a_5.W() false or unavailable; nothing in this
     * class clears it.
     */
    public boolean rewardPending = false;

    public void openBrowseFilesFragment() {
        if(currentFragment.equals("BrowseFilesFragment"))
            return;
        currentFragment = "BrowseFilesFragment";
        // A fresh fragment each time, kept in the field so back presses can drive its directory
        // navigation.
        browseFilesFragment = new BrowseFilesFragment();
        showFragment(browseFilesFragment);
    }

    public void openLibraryFragment(View v) {
        if(currentFragment.equals("LibraryFragment"))
            return;
        currentFragment = "LibraryFragment";
        showFragment(new LibraryFragment());
    }

    public void openOthersFragment(View v) {
        if(currentFragment.equals("OthersFragment"))
            return;
        currentFragment = "OthersFragment";
        showFragment(new OthersFragment());
    }

    public void openSettingsFragment(View v) {
        if(currentFragment.equals("SettingsFragment"))
            return;
        currentFragment = "SettingsFragment";
        showFragment(new SettingsFragment());
    }

    /**
     * Replaces whatever is in frame_layout without adding the transaction to the back stack, so
     * switching between these screens leaves nothing for popBackStack to undo; commit() is applied
     * asynchronously and is refused once the activity state has been saved.
     */
    public final void showFragment(Fragment fragmentNew) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_layout, fragmentNew, null);
        ft.commit();
    }
    public final void showRewardedAd() {
        // Reads a_5.W() while holding rewardedAd.c, the same lock the lifecycle methods use; a
        // null a_5 or a RemoteException leaves loaded false. When true it calls rewardedAd.a();
        // otherwise it only records rewardPending.
        ah rewardedAd = (ah) adController;
        boolean loaded;
        // Check whether the rewarded ad is loaded
        synchronized (rewardedAd.c) {
            loaded = false;
            if (rewardedAd.a_5 != null) {
                try {
                    loaded = rewardedAd.a_5.W();
                } catch (RemoteException e) {
                    AppUtil.logWarning("#007 Could not call remote method.", e);
                }
            }
        }
        if(loaded)
            rewardedAd.a();
        else
            rewardPending = true;
    }

    /**
     * Results are handled only for RESULT_OK with a non-null Intent; a cancelled picker falls
     * through silently, and super is called only in that same case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fresh helper for each result; its context, activity and logTag are used by the dialogs
        // and logs below.
        ActionHelper actionHelper = new ActionHelper(this);
        String path, message;
        ArrayList<Uri> uris;
        if(resultCode==RESULT_OK && data!=null) {
            switch (requestCode) {
                case 2326: {
                    //TIFF TO JPG
                    path = AppUtil.getFile(this, data.getData()).getAbsolutePath();

                    File file = new File(path);
                    TiffBitmapFactory.Options opt = new TiffBitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, the decode only fills the out fields of opt;
                    // outDirectoryCount is the page count that drives the loop below.
                    TiffBitmapFactory.decodeFile(file, opt);

                    //create folder
                    String folder = Environment.getExternalStorageDirectory()
                            + "/TiffManager/" + file.getName() + "_" + new Date().getTime();
                    // The folder name joins the source file name with the current epoch
                    // milliseconds, so converting scan.tif twice yields two separate
                    // TiffManager/scan.tif_<millis> folders; mkdirs also creates TiffManager when
                    // it is missing.
                    File outdir = new File(folder);
                    outdir.mkdirs();

                    //create jpg for each page
                    int pagesCount = opt.outDirectoryCount;

                    // The shared ConversionListener instance is passed to every page conversion.
                    ConversionListener listener = ConversionListener.instance;

                    // Pages are numbered from zero in both the directory index and the file name,
                    // so a three-page TIFF yields 0.jpg, 1.jpg and 2.jpg. With a count of zero the
                    // loop does nothing, and the empty folder is still reported.
                    for (int i = 0; i < pagesCount; i++) {
                        TiffConverter.ConverterOptions tiffopt = new TiffConverter.ConverterOptions();
                        tiffopt.throwExceptions = true;
                        // 1024*1024*128 = 134,217,728, the memory limit handed to the converter
                        // for each page.
                        tiffopt.availableMemory=1024*1024*128;
                        tiffopt.readTiffDirectory = i;
                        TiffConverter.convertTiffJpg(path, folder + "/" + i + ".jpg", tiffopt, listener);
                    }
                    // The folder path is appended directly to the text of the saved-to string
                    // resource.
                    Toast.makeText(actionHelper.context, actionHelper.activity.getString(R.string.file_saved_to_storage) + folder, Toast.LENGTH_LONG).show();
                }
                 break;
                case 42:
                    // Request 42 passes the picked Uri straight to AppUtil.openDocument without
                    // turning it into a file path.
                    AppUtil.openDocument(data.getData(), this);
                    break;
                case 1031: //TIFtoPDF
                    // Same Uri-to-path step as request 2326; the PDF is later written next to the
                    // source file.
                    path = AppUtil.getFile(this, data.getData()).getAbsolutePath();

                    // PdfDocument exists only from API 19, so older devices get a toast instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        File f = new File(path);
                        TiffBitmapFactory.Options opt = new TiffBitmapFactory.Options();
                        opt.inJustDecodeBounds = true;
                        TiffBitmapFactory.decodeFile(f, opt);

                        int pagesCount = opt.outDirectoryCount;
                        // Cleared after the page count is read, so each decodeFile call in the
                        // loop returns pixels; inDirectoryNumber then picks the page.
                        opt.inJustDecodeBounds = false;

                        PdfDocument document = new PdfDocument();
                        Log.d(actionHelper.logTag,"started");
                        for (int i = 0; i < pagesCount; i++) {
                            opt.inDirectoryNumber = i;
                            Bitmap bitmap = TiffBitmapFactory.decodeFile(f, opt);
                            // The page size is taken from the bitmap's pixel size, and page
                            // numbers start at 1: a two-page 800x600 TIFF gives two 800x600 pages
                            // numbered 1 and 2.
                            PageInfo pageInfo = new PageInfo.Builder
                                    (bitmap.getWidth(), bitmap.getHeight(), i+1).create();
                            // start a page
                            Page page = document.startPage(pageInfo);

                            // Drawn at the origin with no Paint, so the bitmap fills the page
                            // exactly because the page was sized from it.
                            page.getCanvas().drawBitmap(bitmap, 0, 0, null);
                            // finish the page
                            document.finishPage(page);
                            Log.d(actionHelper.logTag,"page "+i);
                        }
                        // The extension is appended to the full name, so /x/a.tif becomes
                        // /x/a.tif.pdf, and FileOutputStream truncates any existing file of that
                        // name.
                        File pdf = new File(path + ".pdf");
                        // write the document content
                        try (FileOutputStream out = new FileOutputStream(pdf)) {
                            Log.d(actionHelper.logTag,"path "+path);

                            // try-with-resources closes the stream before finally closes the
                            // document, and finally also runs when the catch's break leaves the
                            // switch.
                            document.writeTo(out);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a write failure the partial file is removed, the user is told and
                            // the share dialog is skipped.
                            pdf.delete();
                            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                            break;
                        } finally {
                            // close the document
                            document.close();
                        }

                        // Reached only after a successful write; OK hands the file and the dialog
                        // to ActionHelper.sharePdf.
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(actionHelper.activity, R.style.AlertDialogCustom));
                        builder.setMessage("PDF Created. Do you want to share it?");
                        builder.setTitle(actionHelper.activity.getString(R.string.message));
                        builder.setPositiveButton(android.R.string.ok, (dialog,which)->{
                                    actionHelper.sharePdf(pdf,dialog,which);
                                });
                        builder.show();
                    } else {
                        message = "THis feature isn't supported pre kitkat devices";
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    }
                    break;

                case 3242: {
                    // First of two steps: the chosen TIFF's path is stored, then OK opens the
                    // image picker with request code 122, whose result lands in the next case.
                    pendingPath = AppUtil.getFile(this, data.getData()).getAbsolutePath();
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                    builder.setMessage(getString(R.string.pick_tif_to_add_image));
                    builder.setTitle(getString(R.string.select_image));
                    builder.setPositiveButton(android.R.string.ok,
                                    (dialog, which) -> pickerHelper.openImagePicker(122));
                    builder.show();
                }
                break;
                case 122: { //AddToTiff
                    uris = new ArrayList<>();
                    // The single picked image is wrapped in a list and written into the TIFF at
                    // pendingPath.
                    uris.add(data.getData());

                    actionHelper.writeImagesToTiff(uris, new File(pendingPath));
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                    message = this.getString(R.string.file_saved_as) + pendingPath
                            + this.getResources().getString(R.string.want_to_open);
                    builder.setMessage(message);
                    builder.setTitle(getString(R.string.message));
                    builder.setPositiveButton(android.R.string.ok,
                                    (dialog, which) -> AppUtil.openDocument(Uri.fromFile(new File(pendingPath)), this));
                    builder.show();
                }
                break;
                case 1: {//CreateTIFF
                    uris = new ArrayList<>();
                    // A single selection arrives in getData and a multiple selection in ClipData,
                    // so both are checked in that order; if neither is set, the list stays empty.
                    if (data.getData() != null) {
                        uris.add(data.getData());
                    } else if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            uris.add(clipData.getItemAt(i).getUri());
                        }
                    }

                    File fileCreation = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/TiffManager/Creations");
                    // mkdirs returns false without error when the folder already exists, so
                    // repeated creations share it.
                    fileCreation.mkdirs();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
                    // The name is the day, month and four-digit year, an underscore, the epoch
                    // milliseconds and .TIF; the milliseconds keep names distinct within a day,
                    // and Locale.ENGLISH keeps the date digits ASCII whatever the device locale.
                    path = fileCreation.getAbsolutePath() + "/" + dateFormat.format(new Date())
                            + "_" + new Date().getTime() + ".TIF";
                    File fileSave = new File(path);
                    actionHelper.writeImagesToTiff(uris, fileSave);
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                    message = this.getString(R.string.file_saved_as) + path + this.getResources().getString(R.string.want_to_open);
                    builder.setMessage(message);
                    builder.setTitle(getString(R.string.message));
                    builder.setPositiveButton(android.R.string.ok,
                                    (dialog, which) -> AppUtil.openDocument(Uri.fromFile(fileSave), this));
                    builder.show();
                }
                break;
                default:
                    // Any other request code that returns RESULT_OK with data is reported as an
                    // error.
                    message = getResources().getString(R.string.something_went_wrong);
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The screen is identified by the fragment now in frame_layout, not by currentFragment.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (f instanceof BrowseFilesFragment) {
            if(browseFilesFragment!=null){
                // Checked in this order: a browser flagged to return to the library goes there; at
                // rootPath the fragment leaves the root itself; otherwise it steps to the parent
                // directory and reloads.
                if(browseFilesFragment.returnToLibrary) {
                    browseFilesFragment.mainActivity.openLibraryFragment(null);
                }else if(browseFilesFragment.currentDirectory!=null && browseFilesFragment.currentDirectory.getAbsolutePath().equals(browseFilesFragment.rootPath))
                    browseFilesFragment.exitRootDirectory();
                else {
                    // A null currentDirectory skips the step up but still refreshes the list.
                    if(browseFilesFragment.currentDirectory != null)
                        browseFilesFragment.currentDirectory = browseFilesFragment.currentDirectory.getParentFile();
                    browseFilesFragment.refreshFileList();
                }
            }
            else {
                // Without a stored browser reference, back falls to the fragment stack: finish
                // when it is empty, otherwise pop one entry.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        } else if (f instanceof DocumentViewerFragment) {
            // Load ads here, while exiting document
            i interstitialAd = new i(this);
            // A new i is built on every back press from the viewer and given the interstitial unit
            // id and a fresh request; its listener's e() callback calls e() on that same object.
            // The toolbar and button panel are then made visible again before the pop.
            interstitialAd.c(getString(R.string.ad_unit_id_interstallar));
            d adRequest = new d.a_2().a();
            interstitialAd.a(adRequest);
            interstitialAd.b(new b.c.b.a.a.b_2() {
                @Override
                public void e() {
                    interstitialAd.e();
                }
            });
            findViewById(R.id.my_toolbar).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonPanel).setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
        } else {
            // Any other screen: finish when the back stack is empty, otherwise pop one entry.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // uses it.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        int appTheme = preferences.getInt("appTheme", 0);

        // The stored index, 0 by default, is looked up in ThemeUtil.themeIds, and the resulting
        // view id picks the style; any id not listed falls to the green style.
        switch (ThemeUtil.themeIds.get(appTheme)) {
            case R.id.app_theme_black:
                setTheme(R.style.AppThemeDark);
                // Only the black choice changes the default night mode; the other branches leave
                // it as it was.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case R.id.app_theme_blue:
                setTheme(R.style.AppThemeBlue);
                break;
            case R.id.app_theme_red:
                setTheme(R.style.AppThemeRed);
                break;
            case R.id.app_theme_yellow:
                setTheme(R.style.AppThemeYellow);
                break;
            default:
                setTheme(R.style.AppThemeGreen);
        }

        setContentView(R.layout.main_activity);

        permissionUtil = new PermissionUtil();
        permissionUtil.checkPermissions(this);

        boolean fragmentRestored = false;
        // Only Settings and Others are reopened from saved state; any other saved name, or none,
        // falls through to the library.
        if (savedInstanceState != null) {
            String recentFragmentName = savedInstanceState.getString("fragmentOpen");
            pendingPath = savedInstanceState.getString("pendingPath", "");
            if (recentFragmentName != null && recentFragmentName.equals("SettingsFragment")) {
                openSettingsFragment(null);
                fragmentRestored = true;
            } else if (recentFragmentName != null && recentFragmentName.equals("OthersFragment")) {
                openOthersFragment(null);
                fragmentRestored = true;
            }
        }

        if (!fragmentRestored) {
            // Opens the library, then hands any Uri carried by the launching intent to
            // openDocument.
            openLibraryFragment(null);
            Uri selectedFileUri = getIntent().getData();
            if (selectedFileUri != null) {
                AppUtil.openDocument(selectedFileUri, this);
            }
        }
        // Set before the rating block, whose dialog title and button text use appName.
        AppUtil.appName = getResources().getString(R.string.app_name);
        AppUtil.packageName = this.getPackageName();

        // The rating prompt keeps its counters in the separate apprater preferences file; once
        // dontshowagain is true the whole block is skipped.
        SharedPreferences prefs = this.getSharedPreferences("apprater", MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (!prefs.getBoolean("dontshowagain", false)) {
            editor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            // Incremented on every onCreate, recreations included.
            editor.putLong("launch_count", launch_count);

            long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

            // Zero means no first launch has been recorded yet, so the current time is stored
            // once.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= prefs.getLong("launch_until_promt", 4)) {
                // With no stored threshold the prompt appears from the fourth counted launch on;
                // the added term 0 * 24 * 60 * 60 * 1000 is 0 ms.
                if (System.currentTimeMillis() >= date_firstLaunch +
                        (0 * 24 * 60 * 60 * 1000)) {
                    String title = "Rate " + AppUtil.appName;
                    // The buttons write through rateEditor, an editor separate from the counters'
                    // editor, so their changes are saved apart from editor.apply() below.
                    SharedPreferences.Editor rateEditor = prefs.edit();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(AppUtil.appName);
                    builder.setMessage(getString(R.string.rating_text));
                    builder.setPositiveButton(title, (dialog, which) -> AppUtil.rateNow(this, dialog, which));
                    builder.setNeutralButton(R.string.remind_later, (dialog, which) -> AppUtil.remindLater(prefs, rateEditor, dialog, which));
                    builder.setNegativeButton(R.string.dialog_button_no,
                            (dialog, which) -> AppUtil.dontShowAgain(rateEditor, dialog, which));
                    builder.show();
                }
            }
            // Saves the counter and first-launch writes whether or not the prompt was shown.
            editor.apply();
        }

        // Needed by request 3242's OK button, which opens the image picker through it.
        pickerHelper = new PickerHelper(this);

        Context adsContext = getApplicationContext();
        //Init Ads
        String adAppId = getString(R.string.admob_app_id);
        ak2 adsSettings = ak2.d();
        // Guarded by the flag c on the object from ak2.d(), which is checked and set inside the
        // lock on its a_5, so a later onCreate using that same object skips the block.
        synchronized (adsSettings.a_5) {
            if (!adsSettings.c) {
                if (adsContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    // ma.b is created the first time it is needed, before b(context, id) is called
                    // on it.
                    if (ma.b == null) {
                        ma.b = new ma();
                    }
                    ma.b.b(adsContext, adAppId);
                    adsSettings.c(adsContext);
                    adsSettings.c = true;
                    adsSettings.b_4.x4(new ra());
                    adsSettings.b_4.L0();
                    vi2 adsService = adsSettings.b_4;
                    Runnable onInitialized = () -> adsSettings.a(adsContext);
                    adsService.a7(adAppId, new b.c.b.a.d.b_2<>(onInitialized));
                    // The configuration in e is passed on only when e.a or e.b differs from -1; a
                    // RemoteException there is logged and setup continues.
                    if (!(adsSettings.e.a == -1 && adsSettings.e.b == -1)) {
                        b.c.b.a.a.m configuration = adsSettings.e;
                        try {
                            adsSettings.b_4.x3(new tk2(configuration));
                        } catch (RemoteException e2) {
                            AppUtil.logError("Unable to set request configuration parcel.", e2);
                        }
                    }
                    v.a(adsContext);
                    // When the flag read through rh2.j.f for v.r2 is false and b() does not end in
                    // 0, a debug line is logged and a dk2 is stored in f.
                    if (!rh2.j.f.a(v.r2).booleanValue() && !adsSettings.b().endsWith("0")) {
                        AppUtil.logDebug("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.f = new dk2(adsSettings);
                    }
                } catch (RemoteException e3) {
                    // c was already set to true before the calls that can throw, so a failure here
                    // is logged and the block is not retried.
                    AppUtil.logError("MobileAdsSettingManager initialization failed", e3);
                }
            }
        }
        // Taken from the same ak2.d() object after setup and given this activity; every later cast
        // to ah depends on this assignment.
        adController = ak2.d().a(this);
        RewardListener rewardListener = new RewardListener(this);
        ah rewardedAd = (ah) adController;
        synchronized (rewardedAd.c) {
            // The listener is stored in rewardedAd.d before d is passed to a_5.e0, so it is in
            // place whether or not a_5 exists yet.
            rewardedAd.d.b = rewardListener;
            if (rewardedAd.a_5 != null) {
                try {
                    rewardedAd.a_5.e0(rewardedAd.d);
                } catch (RemoteException e) {
                    AppUtil.logWarning("#007 Could not call remote method.", e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Reverses onCreate's registration: the listener slot is cleared under the same lock, then
        // q6 receives this activity wrapped, all before super.onDestroy.
        ah rewardedAd = (ah)adController;
        synchronized (rewardedAd.c) {
            rewardedAd.d.b = null;
            if (rewardedAd.a_5 != null) {
                try {
                    rewardedAd.a_5.q6(new b.c.b.a.d.b_2<>(this));
                } catch (RemoteException e2) {
                    AppUtil.logWarning("#007 Could not call remote method.", e2);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ah rewardedAd = (ah)adController;
        synchronized (rewardedAd.c) {
            if (rewardedAd.a_5 != null) {
                try {
                    // Forwards to y3 before super.onPause, with the same lock, null check and
                    // logged RemoteException as the other calls.
                    rewardedAd.a_5.y3(new b.c.b.a.d.b_2<>(this));
                } catch (RemoteException e2) {
                    AppUtil.logWarning("#007 Could not call remote method.", e2);
                }
            }
        }
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current screen name so onCreate can reopen it after recreation, and the TIFF
        // that an image is being added to.
        outState.putString("fragmentOpen", currentFragment);
        outState.putString("pendingPath", pendingPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean neverAskAgain;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs every result at error level, whatever the request code.
        Log.e("PermissionUtil", requestCode + "\n" + Arrays.toString(permissions) + Arrays.toString(grantResults));
        // Only request code 12345 is handled, and only the first permission in the arrays is
        // examined.
        if (requestCode == 12345) {
            neverAskAgain = false;
            // An interrupted request hands over empty arrays; it is neither allowed nor denied.
            if (permissions.length == 0 || grantResults.length == 0)
                return;
            String permission = permissions[0];
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("PermissionUtil", "allowed" + permission);
            } else {
                // The rationale check always names WRITE_EXTERNAL_STORAGE rather than
                // permissions[0]; a false answer after a denial is taken to mean never ask again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Log.e("PermissionUtil", "denied" + permission);
                } else {
                    Log.e("PermissionUtil", "set to never ask again" + permission + ContextCompat.checkSelfPermission(this, permission));
                    neverAskAgain = true;
                }
                // Both denial paths show the storage dialog and differ only in the flag.
                AppUtil.showStorageAccessDialog(this, neverAskAgain);
            }
        }
    }

    @Override
    public void onResume() {
        ah rewardedAd = (ah)adController;
        synchronized (rewardedAd.c) {
            if (rewardedAd.a_5 != null) {
                try {
                    rewardedAd.a_5.M1(new b.c.b.a.d.b_2<>(this));
                } catch (RemoteException e) {
                    AppUtil.logWarning("#007 Could not call remote method.", e);
                }
            }
        }
        super.onResume();
    }

    public void performAction(View view) {
        // Click handler for the ids below; ids not listed do nothing. A new ActionHelper is built
        // on every click, though only the last three cases use it.
        int id = view.getId();
        ActionHelper actionHelper = new ActionHelper(this);
        switch (id) {
            case R.id.rate_app:
                // Opens this package's own store page for rating; the next two cases open the
                // store pages of other packages.
                AppUtil.openStorePage(this,getPackageName());
                break;
            case R.id.install_doc_scanner:
                AppUtil.openStorePage(this,"com.cyvolix.documentscanner");
                break;
            case R.id.install_reader:
                AppUtil.openStorePage(this,"com.cyvolix.pdfviewer");
                break;
            // Tries the Play Store market link first, then the web link; the error is shown only if
            // both links fail to launch.
            case R.id.more_apps:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://dev?id="+"Example-Developer"));
                if (AppUtil.failedToStart(this,intent)) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example-Developer"));
                    if (AppUtil.failedToStart(this,intent)) {
                        Toast.makeText(this, R.string.error_no_playstore, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.share_app:
                // An ACTION_SEND text/plain intent carrying a store link for this package; a true
                // result from failedToStart shows the error toast.
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                intent1.putExtra(Intent.EXTRA_TEXT, "Hey check out this interesting app at: https://play.google.com/store/apps/details?id="
                        + getPackageName());
                intent1.setType("text/plain");
                if (AppUtil.failedToStart(this,intent1)) {
                    Toast.makeText(this, R.string.error_no_apptoshare, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.convertToPdf: {
                // A fresh request is built from d.a_2().a(); under the lock, wg2.a(rewardedAd.b,
                // its field a) and the unit id are wrapped in yg and passed to a_5.K4. The prompt
                // is shown even when a_5 is null, and its OK calls showRewardedAd.
                String adUnitId = getString(R.string.ad_unit_id);
                d adRequest = new d.a_2().a();
                ah rewardedAd = (ah) adController;
                xj2 requestData = adRequest.a;
                // Load the rewarded ad
                synchronized (rewardedAd.c) {
                    if (rewardedAd.a_5 != null) {
                        try {
                            mg adService = rewardedAd.a_5;
                            vg2 requestParcel = wg2.a(rewardedAd.b, requestData);
                            adService.K4(new yg(requestParcel, adUnitId));
                        } catch (RemoteException e) {
                            AppUtil.logWarning("#007 Could not call remote method.", e);
                        }
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                builder.setMessage("Watch an Ad to unlock this feature");
                builder.setTitle("Unlock PDF Conversion");
                builder.setPositiveButton(android.R.string.ok,
                                (dialog, which) -> showRewardedAd());
                builder.show();
            }
            break;
            case R.id.convertToImage: {
                // The three prompts below share one pattern: a themed dialog whose OK button is an
                // ActionHelper method reference that fits the dialog click listener signature, so
                // nothing is picked until the user confirms.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(new ContextThemeWrapper(actionHelper.activity, R.style.AlertDialogCustom));
                builder.setMessage(actionHelper.activity.getString(R.string.pick_tif_convert_jpg));
                builder.setTitle(actionHelper.activity.getString(R.string.select_tif));
                builder.setPositiveButton(android.R.string.ok,
                                actionHelper::pickTiffToConvert);
                builder.show();
            }
            break;
            case R.id.create_tif: {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(new ContextThemeWrapper(actionHelper.activity, R.style.AlertDialogCustom));
                builder.setMessage(actionHelper.activity.getString(R.string.pick_multiple_images));
                builder.setTitle(actionHelper.activity.getString(R.string.select_images));
                builder.setPositiveButton(android.R.string.ok,
                                actionHelper::pickImagesForTiff);
                builder.show();
            }
            break;

            case R.id.add_to_tiff: {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(new ContextThemeWrapper(actionHelper.activity, R.style.AlertDialogCustom));
                builder.setMessage(actionHelper.activity.getString(R.string.pick_tiff_to_add_image));
                builder.setTitle(actionHelper.activity.getString(R.string.select_image));
                builder.setPositiveButton(android.R.string.ok,
                                actionHelper::pickTiffToAddImage);
                builder.show();
            }
            break;
        }
    }
}
