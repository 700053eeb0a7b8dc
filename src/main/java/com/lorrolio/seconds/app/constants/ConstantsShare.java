package com.lorrolio.seconds.app.constants;

/**
 * Bundle keys for handing share content to a share screen, grouped by network. Sender and reader
 * must use the same constant, and keys put in one Bundle must differ.
 */
public class ConstantsShare {

	/*************TWITTER************/
	public static final String BUNDLE_TWITTER_MSG = "twitter_msg";
	
	/*************MAIL***************/
	public static final String BUNDLE_MAIL_ADDR_TO = "mail_addr_to";
	public static final String BUNDLE_MAIL_SUBJECT = "mail_subject";
	/**
	 * The stored key is "mail_body", not "mail_msg", so search for that string when tracing a
	 * Bundle.
	 */
	public static final String BUNDLE_MAIL_MSG = "mail_body";
	
	/*************SMS***************/
	public static final String BUNDLE_SMS_MSG = "sms_msg";
	
	/*************GOOGLE_PLUS***************/
	public static final String BUNDLE_GOOGLE_PLUS_MSG = "google_plus_msg";
	public static final String BUNDLE_GOOGLE_PLUS_LINK = "google_plus_link";
	
	/*************FACEBOOK***************/
	//The link attached to this post.
	public static final String BUNDLE_FACEBOOK_LINK = "facebook_link";
	//The title of the link.
	public static final String BUNDLE_FACEBOOK_LINK_NAME = "facebook_name";
	//The caption of the link (appears beneath the link name).
	public static final String BUNDLE_FACEBOOK_CAPTION = "facebook_caption";
	//A description of the link.
	public static final String BUNDLE_FACEBOOK_DESCRIPTION = "facebook_description";
	//A URL to a picture for the link.
	public static final String BUNDLE_FACEBOOK_PICTURE = "facebook_picture";
	//The message that will appear in the user's feed when posting to their Wall.
	public static final String BUNDLE_FACEBOOK_MSG = "facebook_message";
}
