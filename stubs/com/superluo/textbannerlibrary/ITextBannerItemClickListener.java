package com.superluo.textbannerlibrary;

/**
 * Stand-in for TextBannerView's ITextBannerItemClickListener, written from the app's call sites:
 * told the text and index of a tapped line.
 */
public interface ITextBannerItemClickListener {

    void onItemClick(String data, int position);
}
