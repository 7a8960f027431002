/*
 * Static view helpers for Android screens. Fragment managers come from casting a view's context to
 * AbstractActivity. The text helpers build Spannable strings with bold, underline or size spans
 * over the first match of a highlight string. Other helpers toggle visibility and menu check
 * states, build horizontal RecyclerView dividers from a color and a theme size attribute, center
 * items with a custom smooth scroller, and draw a view or every adapter item into bitmaps.
 */
package com.telderen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.telderen.R;
import com.telderen.ui.activity.AbstractActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ViewUtils {

    private static final String LOG_TAG = ViewUtils.class.getSimpleName();

    private ViewUtils() {
        // Default constructor
    }

    /**
     * Logs and returns null when the view's context is not an AbstractActivity, such as a wrapped
     * context, so callers must handle null.
     */
    @Nullable
    public static FragmentManager getFragmentManager(View view) {
        FragmentManager fragmentManager = null;
        try {
            fragmentManager = ((AbstractActivity) view.getContext()).getSupportFragmentManager();

        } catch (ClassCastException exception) {
            CoreAppLog.e(LOG_TAG, "Can't get the fragment manager with this view " + view.getClass().getCanonicalName());
        }
        return fragmentManager;
    }

    /**
     * Same lookup and null result as getFragmentManager.
     */
    @Nullable
    public static FragmentManager getSupportFragmentManager(View view) {
        FragmentManager fragmentManager = null;
        try {
            fragmentManager = ((AbstractActivity) view.getContext()).getSupportFragmentManager();

        } catch (ClassCastException exception) {
            CoreAppLog.e(LOG_TAG, "Can't get the fragment manager with this view " + view.getClass().getCanonicalName());
        }
        return fragmentManager;
    }

    /**
     * Only the last laid-out line is checked for ellipsized characters. Before the first layout
     * pass getLayout returns null, so the result is false even if the text is cut later.
     */
    public static boolean isEllipsize(TextView tv) {
        Layout layout = tv.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
                return true;
            }
        }
        return false;
    }

    public static void setTextWithBold(Context context, TextView tv, int resId, String highlightText) {
        setTextWithStyleSpanned(context, tv, resId, highlightText, Typeface.BOLD);
    }

    public static void setTextWithUnderline(Context context, TextView tv, int resId, String highlightText) {
        // Example: a template "Hello %1$s!" with "Bob" formats to "Hello Bob!", giving start 6 and
        // end 9. The formatted text must contain highlightText, or indexOf gives -1 and setSpan
        // rejects the range.
        String originalText = context.getString(resId, highlightText);
        int start = originalText.indexOf(highlightText);
        int end = start + highlightText.length();
        Spannable spannableTextToDisplay = new SpannableString(originalText);
        spannableTextToDisplay.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableTextToDisplay);
    }

    public static void setTextWithUnderline(TextView tv) {
        String originalText = tv.getText().toString();
        setTextWithUnderline(tv, originalText);
    }

    public static void setTextWithUnderline(TextView tv, String text) {
        Spannable spannableTextToDisplay = new SpannableString(text);
        spannableTextToDisplay.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The paint flag underlines at the view level and stays set on the TextView, so text set
        // later is underlined too, unlike the span.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv.setText(spannableTextToDisplay);
    }

    public static void setTextWithBiggerTextSize(TextView tv, String originalText, String highlightText, float proportion) {
        // Only the first occurrence is scaled, relative to the current size, so 1.5 draws it half
        // again as large; originalText must contain highlightText.
        int start = originalText.indexOf(highlightText);
        int end = start + highlightText.length();
        Spannable spannableTextToDisplay = new SpannableString(originalText);
        spannableTextToDisplay.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableTextToDisplay);
    }

    public static void setTextAndVisibility(boolean isVisible, TextView textView, String textOnInvisible, String textOnVisible) {
        setTextAndVisibility(isVisible, textView, textOnInvisible, textOnVisible, false);
    }

    public static void setTextAndVisibility(boolean isVisible, TextView textView, String textOnInvisible, boolean keepInvisibleSpaceInLayout) {
        // textOnVisible is null here, so when isVisible is true the view is hidden; when false it
        // shows textOnInvisible.
        setTextAndVisibility(isVisible, textView, textOnInvisible, null, keepInvisibleSpaceInLayout);
    }

    public static void setTextAndMoveCursorToEnd(EditText editText, String text) {
        editText.setText(text);
        // Puts the cursor after the last character; an empty or null text puts it at 0.
        editText.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
    }

    public static void requestFocusAndSetSelection(EditText editText) {
        String text = editText.getText().toString();
        editText.requestFocus();
        editText.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
    }

    public static HorizontalDividerItemDecoration getMarginStartEndRecyclerViewDivider(Context context, @ColorRes int dividerColor) {
        // Same divider as the default builder, inset at start and end by the standard layout
        // dimension in pixels.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.layout_standard);
        return getDefaultRecyclerViewDividerBuilder(context, dividerColor).margin(padding, padding).build();
    }

    public static HorizontalDividerItemDecoration getMarginStartEndRecyclerViewDivider(Context context,
                                                                                       @ColorRes int dividerColor,
                                                                                       @DimenRes int dimenRes) {
        int padding = context.getResources().getDimensionPixelSize(dimenRes);
        return getDefaultRecyclerViewDividerBuilder(context, dividerColor).margin(padding, padding).build();
    }

    public static HorizontalDividerItemDecoration getRecyclerViewDivider(Context context, @ColorRes int dividerColor) {
        // Same theme-based thickness as the default builder, but dividerColor goes to
        // drawable(...) rather than colorResId(...).
        int dividerSize = LibraryResourceUtils.getDimensFromLibrary(context, context.getTheme(), R.attr.defaultListDividerSize);
        return new HorizontalDividerItemDecoration.Builder(context)
                .drawable(dividerColor)
                .size(dividerSize)
                .build();
    }

    public static HorizontalDividerItemDecoration getDefaultRecyclerViewDivider(Context context, int dividerColor) {
        return getDefaultRecyclerViewDividerBuilder(context, dividerColor).build();
    }

    public static void setTextFont(Context context, TextView textView, int pathAssets) {
        // pathAssets is a string resource whose value is the asset path; each call creates a new
        // Typeface from assets.
        Typeface type = Typeface.createFromAsset(context.getAssets(), context.getString(pathAssets));
        textView.setTypeface(type);
    }

    public static void scrollSmoothToPositionAndCenterIt(RecyclerView recyclerView, int position) {
        // CenterSmoothScroller makes the target item end up centered; the RecyclerView must
        // already have a layout manager.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    public static void unCheckAllMenuItems(Menu menu) {
        MenuItem item;
        for (int i = 0; i < menu.size(); i++) {
            item = menu.getItem(i);
            // An item with a submenu is not unchecked itself; only the items inside its submenu
            // are.
            if (item.hasSubMenu()) {
                unCheckAllMenuItems(item.getSubMenu());
            } else {
                item.setChecked(false);
            }
        }
    }

    public static void checkMenuItem(Menu menu, @IdRes int idMenuToCheck, boolean alsoUncheckOthersMenu) {
        MenuItem item;
        // Only the top level is scanned, so submenus are not searched. With alsoUncheckOthersMenu
        // false, other items keep their state.
        for (int i = 0; i < menu.size(); i++) {
            item = menu.getItem(i);
            if (item.getItemId() == idMenuToCheck) {
                item.setChecked(true);
            } else if (alsoUncheckOthersMenu) {
                item.setChecked(false);
            }
        }
    }

    public static void setVisibility(boolean visible, View... views) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    private static void setTextWithStyleSpanned(Context context, TextView tv, int resId, String highlightText, int style) {
        // Formats the resource with highlightText as its argument and applies style, a Typeface
        // constant such as BOLD, to the first occurrence, which must exist.
        String originalText = context.getString(resId, highlightText);
        int start = originalText.indexOf(highlightText);
        int end = start + highlightText.length();
        Spannable spannableTextToDisplay = new SpannableString(originalText);
        spannableTextToDisplay.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableTextToDisplay);
    }

    private static void setTextAndVisibility(boolean isVisible, TextView textView, String textOnInvisible, String textOnVisible, boolean keepInvisibleSpaceInLayout) {
        // When visible, an empty textOnVisible hides the view: INVISIBLE keeps its space and GONE
        // drops it. When not visible, textOnInvisible replaces the text only if non-null, and the
        // view is made VISIBLE either way.
        if (isVisible) {
            if (TextUtils.isEmpty(textOnVisible)) {
                textView.setVisibility(keepInvisibleSpaceInLayout ? View.INVISIBLE : View.GONE);
            } else {
                textView.setText(textOnVisible);
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            if (textOnInvisible != null) {
                textView.setText(textOnInvisible);
            }
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static HorizontalDividerItemDecoration.Builder getDefaultRecyclerViewDividerBuilder(Context context, @ColorRes int dividerColor) {
        // The size comes from the theme's defaultListDividerSize. The builder is returned unbuilt
        // so the margin variants can add insets before build().
        int dividerSize = LibraryResourceUtils.getDimensFromLibrary(context, context.getTheme(), R.attr.defaultListDividerSize);
        return new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(dividerColor)
                .size(dividerSize);
    }

    public static Bitmap getBitmapFromView(View view) {
        // The view must already have a nonzero width and height, since Bitmap.createBitmap rejects
        // zero sizes.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background, or white when there is none, is painted first so that transparent areas
        // of the view come out opaque.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    public static List<Bitmap> getBitmapItemsScreenshotFromRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<Bitmap> bitmaps = new ArrayList<>();
        // Each item is bound into a fresh ViewHolder created outside the list, so off-screen items
        // are captured too; an adapter must be set.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // The width is forced to the RecyclerView's width and the height left unspecified, so
            // each item takes its natural height.
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            Bitmap drawingCache = holder.itemView.getDrawingCache();
            if (drawingCache != null) {
                // The cache is copied because destroyDrawingCache releases it below; a null cache
                // is skipped, so the list can be shorter than the item count.
                bitmaps.add(Bitmap.createBitmap(drawingCache));
            }
            holder.itemView.setDrawingCacheEnabled(false);
            holder.itemView.destroyDrawingCache();
        }
        return bitmaps;
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the offset from the view's center to the box's center and ignores
            // snapPreference. Example: box 0..1000 and view 800..1000 give 500 - 900 = -400, which
            // moves the view's center from 900 to 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
