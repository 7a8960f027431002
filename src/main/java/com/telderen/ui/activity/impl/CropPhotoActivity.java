/*
 * Lets the user crop a photo file and returns the crop as a new file path. A caller starts it
 * through startActivityForResult with a source path, a crop mode and an optional target width and
 * height. The extra injector fills the fields, and initUI decodes the file into the CropImageView.
 * The save menu action crops, resizes when both sizes were given, writes the image under the cache
 * directory on an I/O thread, and finishes with RESULT_OK. An empty crop or any failure finishes
 * with RESULT_CANCELED, and callers read the path with getFilePathResult.
 */
package com.telderen.ui.activity.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.telderen.R;
import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.telderen.rx.subscriber.ProgressDialogDisposableConsumer;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.activity.RequestCodes;
import com.telderen.ui.fragment.AbstractFragment;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.telderen.utils.FileUtils;
import com.telderen.utils.ImageUtils;
import com.telderen.utils.PictureFileUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class CropPhotoActivity extends AbstractActivity
{
    /**
     * These string values must match the literal keys the extra injector reads, because it does
     * not refer to these constants.
     */
    private static final String BUNDLE_IN_CROP_MODE                       = "CropPhotoActivity_BUNDLE_IN_CROP_MODE";
    private static final String BUNDLE_IN_IMAGE_SIZE_RESULT_WIDTH         = "CropPhotoActivity_BUNDLE_IN_IMAGE_SIZE_RESULT_WIDTH";
    private static final String BUNDLE_IN_IMAGE_SIZE_RESULT_HEIGHT        = "CropPhotoActivity_BUNDLE_IN_IMAGE_SIZE_RESULT_HEIGHT";

    private static final String BUNDLE_IN_PHOTO_FILE_PATH                 = "CropPhotoActivity_BUNDLE_IN_PHOTO_FILE_PATH";
    private static final String BUNDLE_OUT_RESULT_FILE_PATH               = "CropPhotoActivity_BUNDLE_OUT_RESULT_FILE_PATH";

    /**
     * Filled from the launch intent by the extra injector. Path and crop mode are present once
     * injection succeeds, while the two size fields stay null when they were not supplied.
     */
    protected String                 mFilePath;
    protected CropImageView.CropMode mCropMode;

    private CropImageView mCropImageView;

    private ViewGroup           mRootLayout;
    private Toolbar               mToolbar;

    protected Integer           mWidthSizeResult;
    protected Integer           mHeightSizeResult;

    public CropPhotoActivity()
    {
    }

    /**
     * Either size may be null; the crop is resized only when both are non-null. The activity is
     * launched with REQUEST_CODE_CROP_PHOTO, which the caller's result handling should match.
     */
    public static void startActivityForResult( AbstractActivity fromActivity, @Nullable AbstractFragment fromFragment, String inFilePath, CropImageView.CropMode inCropMode, Integer outDesiredImageSizeResultWidth, Integer outDesiredImageSizeResultHeight )
    {
        Intent intent = new Intent( fromActivity, CropPhotoActivity.class );
        intent.putExtra( BUNDLE_IN_PHOTO_FILE_PATH, inFilePath );
        intent.putExtra( BUNDLE_IN_CROP_MODE, inCropMode );
        intent.putExtra( BUNDLE_IN_CROP_MODE, inCropMode );
        intent.putExtra( BUNDLE_IN_IMAGE_SIZE_RESULT_WIDTH, outDesiredImageSizeResultWidth );
        intent.putExtra( BUNDLE_IN_IMAGE_SIZE_RESULT_HEIGHT, outDesiredImageSizeResultHeight );

        AbstractActivity.startForResult( fromActivity, fromFragment, intent, RequestCodes.REQUEST_CODE_CROP_PHOTO );
    }

    public static @Nullable String getFilePathResult( Intent data )
    {
        // Returns null for a null intent or for one without the path, as on the RESULT_CANCELED
        // paths, which set no result data.
        return ( data != null && data.hasExtra( BUNDLE_OUT_RESULT_FILE_PATH ) ) ? data.getStringExtra( BUNDLE_OUT_RESULT_FILE_PATH ) : null;
    }


    @Override
    protected NavigationMode getNavigationMode()
    {
        return NavigationMode.NAVIGATION_MODAL;
    }

    @Override
    protected Toolbar getToolbar()
    {
        return this.mToolbar;
    }

    @LayoutRes
    @Override
    public int getContentViewLayoutResId()
    {
        return R.layout.crop_photo_activity;
    }

    @Override
    public String getTitleString()
    {
        return this.getString( R.string.common_cropTitle );
    }

    @Override
    public IConfigurationContext.RegistrationEventMode getRegisterEventMode()
    {
        return IConfigurationContext.RegistrationEventMode.NONE;
    }

    @Override
    public boolean needsInjectData()
    {
        return true;
    }

    @Override
    public boolean needsBindUI()
    {
        return true;
    }

    @Override
    public View getViewToDisplaySnackbar()
    {
        return this.mRootLayout;
    }

    @Override
    protected void initUIBeforeBinding()
    {
        super.initUIBeforeBinding();

        this.mToolbar = ( Toolbar ) this.findViewById( R.id.cropPhotoActivity_toolbar );
    }

    @Override
    protected void initUI()
    {
        super.initUI();

        this.mRootLayout = ( ViewGroup ) this.findViewById( R.id.cropPhotoActivity_rootLayout );
        this.mCropImageView = ( CropImageView ) this.findViewById( R.id.cropPhotoActivity_imageView );
        // If the file cannot be decoded, the view is left without an image and the crop mode is
        // not applied.
        Bitmap photoBitmap = ImageUtils.getBitmapFromPath( this, this.mFilePath, false );
        if( photoBitmap != null )
        {
            this.mCropImageView.setImageBitmap( photoBitmap );
            this.mCropImageView.setCropMode( this.mCropMode );
        }
    }

    @Override
    protected AppBarLayout getAppBarLayout()
    {
        // No AppBarLayout is looked up for this screen, so null is returned.
        return null;
    }

    @Override
    public @MenuRes int getMenuResId()
    {
        return R.menu.crop_photo;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        boolean handled = false;

        //--------------------------------------------------------------------------
        // MENU ITEMS
        if ( item.getItemId() == R.id.action_saveCrop )
        {
            this.saveCroppedImage();
            handled = true;
        }
        // Other items, including home, go to the superclass.
        return ( handled || super.onOptionsItemSelected( item ) );
    }

    private void saveCroppedImage()
    {
        // A null crop ends the screen as cancelled without starting any background work.
        Bitmap cropped = this.mCropImageView.getCroppedBitmap();
        if( cropped == null )
        {
            this.setResult( RESULT_CANCELED );
            this.finish();
            return;
        }
        // The bitmap is handed to map on the io scheduler. doOnSubscribe sits below subscribeOn,
        // so the progress dialog is shown on the main thread that calls subscribe. observeOn moves
        // the error and success handlers back to the main thread, where the dialog is dismissed
        // and the activity finishes.
        this.addToLongTermDisposables( Single
                .just( cropped )
                .subscribeOn( Schedulers.io() )
                .doOnSubscribe( new ProgressDialogDisposableConsumer( this ) )
                // CREATE NEW FILE AND SAVE THE CROPPED IMAGE
                .map( new Function<Bitmap, Uri>()
                {
                    @Override
                    public Uri apply( @NonNull Bitmap croppedBitmap ) throws Exception
                    {
                        // A new output file under the application cache directory, with a .png
                        // suffix, is obtained on each save.
                        File outFile = FileUtils.getFile( CropPhotoActivity.this.getApplicationContext().getCacheDir(), null, null, ".png" );

                        Bitmap bitmapToSave = croppedBitmap;

                        // IF THE FLAG IS SET MAKE SURE THE RESULT FILE IMAGE RESPECT THE SIZE
                        if( CropPhotoActivity.this.mWidthSizeResult != null && CropPhotoActivity.this.mHeightSizeResult != null )
                        {
                            bitmapToSave = PictureFileUtils.getResizedBitmap( croppedBitmap, CropPhotoActivity.this.mWidthSizeResult, CropPhotoActivity.this.mHeightSizeResult );
                        }

                        // SAVE THE FILE
                        if( !PictureFileUtils.saveBitmapToFile( outFile, bitmapToSave ) )
                        {
                            // Throwing here routes to doOnError, so a failed write finishes with
                            // RESULT_CANCELED.
                            throw new IOException( "The cropped image was not saved to " + outFile );
                        }
                        // Uri.fromFile builds a file URI from the absolute path, so getPath later
                        // yields that absolute path for the result intent.
                        Uri resultUri = Uri.fromFile( outFile );

                        // This is reached only after a successful save; on the exception path the
                        // crop is not recycled here.
                        croppedBitmap.recycle();

                        return resultUri;
                    }
                } )
                .observeOn( AndroidSchedulers.mainThread() )
                .doOnError( new ErrorLoggerConsumer()
                {
                    @Override
                    public void consume( @NonNull Throwable throwable ) throws Exception
                    {
                        // Runs on the main thread because of observeOn. It dismisses the dialog
                        // shown at subscription and reports cancellation before the error reaches
                        // the empty consumer below.
                        CropPhotoActivity.this.dismissProgressDialogIfExist();
                        CropPhotoActivity.this.setResult( RESULT_CANCELED );
                        CropPhotoActivity.this.finish();
                    }
                } )
                .subscribe( new Consumer<Uri>()
                {
                    @Override
                    public void accept( @NonNull Uri resultUri ) throws Exception
                    {
                        CropPhotoActivity.this.dismissProgressDialogIfExist();

                        Intent data = new Intent();
                        // The caller reads this extra with getFilePathResult.
                        data.putExtra( BUNDLE_OUT_RESULT_FILE_PATH, resultUri.getPath() );

                        CropPhotoActivity.this.setResult( RESULT_OK, data );
                        CropPhotoActivity.this.finish();
                    }
                }, new Consumer<Throwable>()
                {
                    // A non-null error consumer is required; without one RxJava sends the error to
                    // its global handler, which by default crashes the app.
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception
                    {
                        // Already handled in doOnError above.
                    }
                } )
        );
    }
}
