package com.vmware.vdi.admin.ui.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class LocaleUtils {
	
	/**
	 * Gets the candidate locales for a locale, from the most specific to the root locale:
	 * the locale itself when it has a variant, then language and country, then language,
	 * and finally the root locale.
	 * @param  baseName    the base name of a resource bundle, must not be null
	 * @param  locale      the locale for which a resource bundle is desired
	 * @return a list of {@code Locale} objects in that order.
	 */

	public static List getCandidateLocales( String baseName, Locale locale ) {

		if ( baseName == null ) {
			throw new NullPointerException();
		}

		String language = locale.getLanguage();
	    String country = locale.getCountry();
	    String variant = locale.getVariant();
		List candidates = new ArrayList(4);

		// For example, en_US_POSIX gives en_US_POSIX, en_US, en and then the root locale.
		if (variant.length() > 0) {
		    candidates.add(locale);
		}
		if (country.length() > 0) {
			// The first candidate found reuses the given locale object, and only the broader ones
			// are newly built.
			candidates.add(candidates.size() == 0 ?
				    locale : new Locale(language, country, ""));
		}
		if (language.length() > 0) {
			candidates.add(candidates.size() == 0 ?
				    locale : new Locale(language, "", ""));
		}
		// The root locale is always last, so a locale with no language, country or variant yields
		// only the root.
		candidates.add(rootLocale);
			
		return candidates;
	}

	/*
		Returns the default locale, or null when it equals clientLocale.
	*/

	public static Locale getDefaultLocaleIfDifferent( String baseName, Locale clientLocale ) {

		if ( baseName == null ) {
			throw new NullPointerException();
		}

		Locale defaultLocale = Locale.getDefault();

		// A null clientLocale throws a NullPointerException here.
		if ( clientLocale.equals( defaultLocale ) ) {
			return null;
		} else {
			return defaultLocale;
		}

	}

	public static Locale rootLocale = new Locale( "" );

}
