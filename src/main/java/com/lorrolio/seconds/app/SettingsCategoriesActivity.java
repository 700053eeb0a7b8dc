/*
 * Shows the categories the user has bought, read through CategoryDB, in one ListView. Its
 * MergeAdapter stacks an inflated header view, one SelectionCategoriesAdapater row per category,
 * and an inflated footer view.
 */
package com.lorrolio.seconds.app;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.lorrolio.seconds.app.adapter.SelectionCategoriesAdapater;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.model.Category;

import java.util.ArrayList;

public class SettingsCategoriesActivity extends ParentActivity {
	private static final String TAG = "Settings Categories";
	private ArrayList<Category> listCategories;
	private MergeAdapter mergeAdapter;
	private ListView selectionCategoryListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_settings_categorie);
		loadUI();
		// Keeps the soft keyboard from opening when the screen first appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		initAds();
	}

	private void loadUI() {
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		TextView descriptionTextView = (TextView) findViewById(R.id.descriptionTextView);
		selectionCategoryListView = (ListView) findViewById(R.id.selectionCategoryListView);
		
		titleTextView.setTypeface(bryantBold);
		descriptionTextView.setTypeface(bryantBold);

		populateListView();
	}

	private void populateListView() {
		listCategories = CategoryDB.getListCategoriesBought(this);
		mergeAdapter = new MergeAdapter();

		// MergeAdapter lists its parts in the order added, so the header comes first, then the
		// rows, then the footer.
		View v = View.inflate(SettingsCategoriesActivity.this, R.layout.header_selection_categories, null);
		mergeAdapter.addView(v);

		mergeAdapter.addAdapter(new SelectionCategoriesAdapater(SettingsCategoriesActivity.this,
				R.layout.item_selection_category, listCategories));

		v = View.inflate(SettingsCategoriesActivity.this, R.layout.footer_selection_categories, null);
		mergeAdapter.addView(v);

		selectionCategoryListView.setAdapter(mergeAdapter);
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}
}
