/*
 * Keeps the user's ads and analytics consent in a private preferences file and mirrors it as IAB
 * consent data in the default preferences. init must run first: it opens both preference files,
 * reads the simple vendor id list from assets and sets the locale. loadVendors then parses the
 * full vendor list, which updateConsentStatus and the vendor getters depend on.
 * checkConsentInformation answers whether consent is needed from a cached geography result, or
 * starts one geography check and queues other callers until it returns. updateConsentStatus
 * records the choice and derives the IAB purpose and vendor ids from it.
 */
package com.gardenor.cmp.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.support.v4.app.Fragment
import android.support.v4.os.ConfigurationCompat
import android.util.Log
import com.squareup.moshi.Moshi
import com.gardenor.cmp.geography.GeographyChecker
import com.gardenor.cmp.geography.GeographyInfoListener
import com.gardenor.cmp.iab.getDefaultPrefs
import com.gardenor.cmp.iab.getIABConsentString
import com.gardenor.cmp.iab.initIABVariables
import com.gardenor.cmp.iab.saveIABConsent
import com.gardenor.cmp.iab.Purpose
import com.gardenor.cmp.iab.model.Vendor
import com.gardenor.cmp.iab.model.VendorList
import com.gardenor.cmp.popup.PopupActivity
import com.gardenor.cmp.tracking.ConsentEventListener
import com.gardenor.kutil.thread.postInMainThread
import okio.Okio
import java.io.FileNotFoundException
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

object ConsentManager {

	/**
	 *  Set an optional specific locale (country/language).
	 */
	var specificLocale: Locale? = null
		set(value) {
			// A non-null value overrides the locale read in init; setting null leaves the current
			// locale in place rather than restoring the device one.
			value?.let { locale = it }
			field = value
		}

	/**
	 * init sets this last, after the asset read, so a missing simple vendor list leaves it unset
	 * unless specificLocale was given first.
	 */
	private lateinit var locale: Locale

	var eventListener: ConsentEventListener? = null

	/**
	 * ANALYTICS_PURPOSES shares STORAGE_AND_ACCESS with this array, so updateConsentStatus removes
	 * the duplicate through a set.
	 */
	private val ADS_PURPOSES = intArrayOf(Purpose.STORAGE_AND_ACCESS, Purpose.PERSONALIZATION, Purpose.AD_SELECTION)
	private val ANALYTICS_PURPOSES = intArrayOf(Purpose.STORAGE_AND_ACCESS, Purpose.MEASUREMENT)

	lateinit var geographyChecker: GeographyChecker
		private set

	private lateinit var assetManager: AssetManager
	private lateinit var vendorIds: IntArray
	private lateinit var vendors: List<Vendor>
	/**
	 * Set only after a successful parse, so the asset is read at most once, but a failed read is
	 * attempted again on the next call.
	 */
	private val vendorsLoaded = AtomicBoolean()
	private val moshi: Moshi = Moshi.Builder().build()

	private lateinit var defaultPrefs: SharedPreferences
	private lateinit var prefs: SharedPreferences

	fun init(context: Context) {
		try {
			prefs = context.getSharedPreferences(CMP_PREF_FILE, Context.MODE_PRIVATE)
			defaultPrefs = context.getDefaultPrefs()

			assetManager = context.assets
			geographyChecker = GeographyChecker.getCheckerInstance(context)

			// A null JSON result becomes an empty array, while a missing file jumps to the catch
			// and skips the IAB setup and locale steps below.
			vendorIds = Okio.buffer(Okio.source(assetManager.open(VENDORLIST_SIMPLE_JSON)))
					.use { bufferedSource -> moshi.adapter(IntArray::class.java).fromJson(bufferedSource) }
					?: intArrayOf()

			defaultPrefs.initIABVariables()

			locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
		} catch (e: FileNotFoundException) {
			Log.e(TAG, "$VENDORLIST_SIMPLE_JSON file is missing from the assets folder")
		}
	}

	/**
	 * Synchronized so that a second concurrent caller waits, then sees the flag already set and
	 * skips parsing.
	 */
	@Synchronized
	fun loadVendors() {
		if (!vendorsLoaded.get()) {
			try {
				vendors = Okio.buffer(Okio.source(assetManager.open(VENDORLIST_JSON)))
						.use { bufferedSource -> moshi.adapter(VendorList::class.java).fromJson(bufferedSource) }
						?.vendors
						?: emptyList()
				vendorsLoaded.set(true)
			} catch (e: Exception) {
				Log.e(TAG, "$VENDORLIST_JSON file is missing from the assets folder")
				// The empty list keeps the vendor getters and updateConsentStatus from reading an
				// uninitialized property after a failed read.
				vendors = emptyList()
			}
		}
	}

	fun checkConsentInformation(listener: ConsentInformationListener? = null) {
		// -1 marks a missing cached geography result; needsConsent is true only when the stored
		// value is GeographyChecker.IN_EUROPE.
		val inEurope = prefs.getInt(IN_EUROPE, -1)
		if (inEurope != -1) {
			postInMainThread {
				listener?.onConsentInformationReceived(inEurope == GeographyChecker.IN_EUROPE)
			}
			return
		}

		// Holding the queue's monitor makes testing and setting the loading flag one step, so only
		// one geography check runs at a time and later callers are queued instead.
		synchronized(informationListenerQueue) {
		if (consentInformationLoading.get()) {
			if (listener != null) {
				informationListenerQueue.offer(listener)
			}
		} else {
			consentInformationLoading.set(true)
			geographyChecker.checkGeography(object : GeographyInfoListener {
				override fun onGeographyInfoReceived(info: Int) {
					val editor = prefs.edit()
					editor.putInt(IN_EUROPE, info)
					editor.apply()
					// The caller that started the check is answered first, then every queued
					// caller gets the same result before the flag is cleared under the same lock.
					listener?.onConsentInformationReceived(info == GeographyChecker.IN_EUROPE)
					synchronized(informationListenerQueue) {
					var waiting = informationListenerQueue.poll()
					while (waiting != null) {
						waiting.onConsentInformationReceived(info == GeographyChecker.IN_EUROPE)
						waiting = informationListenerQueue.poll()
					}
					consentInformationLoading.set(false)
					}
				}
			})
		}
		}
	}

	fun hasRecordedConsent(): Boolean = prefs.getBoolean(RECORDED_CONSENT, false)

	/**
	 * Both flags default to false, so before any recorded choice this returns ConsentStatus(ads =
	 * false, analytics = false).
	 */
	val consentStatus: ConsentStatus get() {
		val ads: Boolean = prefs.getBoolean(CAN_PERSONALIZE_ADS, false)
		val analytics: Boolean = prefs.getBoolean(CAN_RECORD_MEASUREMENT, false)
		return ConsentStatus(ads = ads, analytics = analytics)
	}

	/**
	 * Returns null until updateConsentStatus has run, whatever the default preferences hold.
	 */
	val IABConsentString: String? get() = if (!hasRecordedConsent()) null else defaultPrefs.getIABConsentString()

	fun updateConsentStatus(consentStatus: ConsentStatus) {
		val editor = prefs.edit()
		editor.putBoolean(RECORDED_CONSENT, true)

		editor.putBoolean(CAN_PERSONALIZE_ADS, consentStatus.ads)
		editor.putBoolean(CAN_RECORD_MEASUREMENT, consentStatus.analytics)
		editor.apply()

		// IAB
		val purposeIds = (
				(if (consentStatus.ads) ADS_PURPOSES.toList() else emptyList()) +
						(if (consentStatus.analytics) ANALYTICS_PURPOSES.toList() else emptyList())
				)
				.toSet()
				.toIntArray()

		// With both consents every id from the simple list is used; otherwise a vendor counts only
		// if all its purposes were granted. Example: ads only grants STORAGE_AND_ACCESS,
		// PERSONALIZATION and AD_SELECTION, so a vendor that also needs MEASUREMENT is left out.
		// This branch needs loadVendors to have run.
		val vendorIds = if (consentStatus.all) vendorIds else vendors.asSequence()
				.filter { it.purposeIds.all { p -> p in purposeIds } }
				.map { it.id }
				.toSet()
				.toIntArray()

		defaultPrefs.saveIABConsent(locale.language, purposeIds, vendorIds)
	}

	private fun getConsentPopupIntent(context: Context): Intent = Intent(context, PopupActivity::class.java)

	/**
	 * The choice comes back to the caller's onActivityResult under requestCode.
	 */
	fun startConsentPopup(activity: Activity, requestCode: Int) {
		eventListener?.onConsentStarted()
		activity.startActivityForResult(getConsentPopupIntent(activity), requestCode)
	}

	fun startConsentPopup(fragment: Fragment, requestCode: Int) {
		eventListener?.onConsentStarted()
		val context = fragment.requireContext()
		fragment.startActivityForResult(getConsentPopupIntent(context), requestCode)
	}

	private val informationListenerQueue = ConcurrentLinkedQueue<ConsentInformationListener>()
	private var consentInformationLoading = AtomicBoolean()

	/**
	 * needsConsent is nullable, but the code here only ever passes true or false.
	 */
	interface ConsentInformationListener {
		fun onConsentInformationReceived(needsConsent: Boolean?)
	}

	/**
	 * Filters on AD_SELECTION, the last entry of ADS_PURPOSES.
	 */
	val adVendors get() = vendors.filter { Purpose.AD_SELECTION in it.purposeIds }

	/**
	 * Includes vendors that declare MEASUREMENT whether or not they also use ads purposes.
	 */
	val analyticsVendors get() = vendors.filter { Purpose.MEASUREMENT in it.purposeIds }

	/**
	 * One entry per loaded vendor, in list order, with duplicate URLs kept.
	 */
	fun getAllPolicyUrls() = vendors.map { it.policyUrl }

	private const val TAG = "ConsentManager"
	private const val CAN_PERSONALIZE_ADS = "can_personalize_ads"
	private const val CAN_RECORD_MEASUREMENT = "can_record_measurement"
	private const val RECORDED_CONSENT = "recorded_consent"
	private const val CMP_PREF_FILE = "cmp"
	private const val IN_EUROPE = "inEurope"
	private const val VENDORLIST_JSON = "vendorlist.json"
	private const val VENDORLIST_SIMPLE_JSON = "vendorlist_simple.json"
}
