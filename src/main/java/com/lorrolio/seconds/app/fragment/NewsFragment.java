/*
 * Shows one news item with its text, logo and an optional close button. newInstance stores the
 * item and the close flag directly in fields, and onCreateView reads them when it builds the view.
 */
package com.lorrolio.seconds.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.model.NewsItem;

public class NewsFragment extends Fragment {
	private NewsItem newsItem;
    private boolean showCloseButton;

    /**
     * Kept as a field after onCreateView; its visibility follows showCloseButton.
     */
    private ImageButton closeButton;

    public static NewsFragment newInstance(NewsItem newsItem, boolean showCloseButton) {
        NewsFragment newsFragment = new NewsFragment();
		newsFragment.setNewsItem(newsItem);
        newsFragment.showCloseButton = showCloseButton;
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_news, container, false);

		TextView titleTextView = (TextView)v.findViewById(R.id.titleTextView);
        TextView textTextView = (TextView)v.findViewById(R.id.textTextView);
		ImageView logoImageView = (ImageView)v.findViewById(R.id.logoImageView);
        closeButton = (ImageButton) v.findViewById(R.id.closeButton);

        // The bold typeface is applied only when the host is a ParentActivity with a loaded font;
        // otherwise the layout's typeface stays.
        Typeface bryantBold = null;
		if(getActivity() instanceof ParentActivity) {
			bryantBold = ((ParentActivity)getActivity()).bryantBold;
		}
		if(bryantBold != null) {
            textTextView.setTypeface(bryantBold);
            titleTextView.setTypeface(bryantBold);
		}

		// Without a news item, the text and logo keep their layout defaults; titleTextView only
		// receives the typeface here.
		if(newsItem!=null) {
			textTextView.setText(newsItem.getText());
            logoImageView.setImageResource(newsItem.getIdDrawable());
		}

        if(showCloseButton) {
            closeButton.setVisibility(ImageView.VISIBLE);
        }
        else {
            closeButton.setVisibility(ImageView.GONE);
        }
        return v;
    }

	public NewsItem getNewsItem() {
		return newsItem;
	}

	public void setNewsItem(NewsItem newsItem) {
		this.newsItem = newsItem;
	}
}
