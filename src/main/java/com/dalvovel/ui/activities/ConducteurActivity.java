/*
 * Lists the employees of the current terminal's company in a three-column grid. The terminal id
 * comes from AppPreferenceManager and the Terminal record from the default Realm opened in
 * onCreate. The adapter is built only when the terminal, its company and its employee list all
 * exist; otherwise the grid stays empty. ItemDecorationAlbumColumns spaces the cells.
 */
package com.dalvovel.ui.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Terminal;
import com.dalvovel.ui.adapters.ConducteurAdapter;

import io.realm.Realm;

public class ConducteurActivity extends BaseActivity {


	ConducteurAdapter conducteurAdapter;
	RecyclerView conducteursRV;
	private Realm realm;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conducteur);
		ButterKnife.bind(this); //binding de la vue


		conducteursRV = findViewById(R.id.conducteursRV);
		GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
		// The column count passed here must equal the GridLayoutManager span, or the edge offsets
		// land on the wrong cells.
		conducteursRV.addItemDecoration(new ItemDecorationAlbumColumns(getResources().getDimensionPixelSize(R.dimen.dp10), 3));
		conducteursRV.setLayoutManager(mLayoutManager);

		realm = Realm.getDefaultInstance();
		String terminalKey = AppPreferenceManager.getInstance().getCurrentTerminal();
		if(terminalKey!= null) {
			Terminal terminal = realm.where(Terminal.class).equalTo("id",terminalKey).findFirst();
			if(terminal != null && terminal.getEntreprise()!= null && terminal.getEntreprise().getEmployes()!= null) {
				// The delete and add callbacks only show a Toast with the id or "ADD"; nothing is
				// changed in the database.
				conducteurAdapter = new ConducteurAdapter(this,terminal.getEntreprise(),new ConducteurAdapter.OnConducteurClickListener(){
					@Override
					public void OnDeleteClick(String id) {
						Toast.makeText(ConducteurActivity.this,"DELETE "+id, Toast.LENGTH_SHORT).show();
					}
					@Override
					public void OnAddClick() {
						Toast.makeText(ConducteurActivity.this,"ADD", Toast.LENGTH_SHORT).show();
					}
				});
				conducteursRV.setAdapter(conducteurAdapter);
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// Closing before super.onDestroy and then nulling the field stops a second close from
		// being attempted.
		if (realm != null) {
			realm.close();
			realm = null;
		}
		super.onDestroy();
	}

	public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

		private int mSizeGridSpacingPx;
		private int mGridSize;

		/**
		 * Shared across calls: it is set after a first-column item, so that if the next call is
		 * for the second column, that column uses the narrower left offset. Offsets for middle
		 * columns therefore depend on the order in which they are requested.
		 */
		private boolean mNeedLeftSpacing = false;

		public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
			mSizeGridSpacingPx = gridSpacingPx;
			mGridSize = gridSize;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// With a list 930 px wide, 30 px spacing and 3 columns: frameWidth = (930 - 60) / 3 =
			// 290, and padding = 310 - 290 = 20. Column 0 gets left 0 and right 20. Column 1,
			// right after column 0, gets left 10 and right 10. Column 2 gets left 20 and right 0.
			// Every cell is then 290 px wide and both gaps are 30 px.
			int frameWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
			int padding = parent.getWidth() / mGridSize - frameWidth;
			int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
			if (itemPosition < mGridSize) {
				outRect.top = 0;
			} else {
				outRect.top = mSizeGridSpacingPx;
			}
			if (itemPosition % mGridSize == 0) {
				outRect.left = 0;
				outRect.right = padding;
				mNeedLeftSpacing = true;
			} else if ((itemPosition + 1) % mGridSize == 0) {
				mNeedLeftSpacing = false;
				outRect.right = 0;
				outRect.left = padding;
			} else if (mNeedLeftSpacing) {
				mNeedLeftSpacing = false;
				outRect.left = mSizeGridSpacingPx - padding;
				if ((itemPosition + 2) % mGridSize == 0) {
					outRect.right = mSizeGridSpacingPx - padding;
				} else {
					outRect.right = mSizeGridSpacingPx / 2;
				}
			} else if ((itemPosition + 2) % mGridSize == 0) {
				mNeedLeftSpacing = false;
				outRect.left = mSizeGridSpacingPx / 2;
				outRect.right = mSizeGridSpacingPx - padding;
			} else {
				mNeedLeftSpacing = false;
				outRect.left = mSizeGridSpacingPx / 2;
				outRect.right = mSizeGridSpacingPx / 2;
			}
			outRect.bottom = 0;
		}
	}

}
