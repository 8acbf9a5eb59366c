package com.vmware.vdi.admin.ui.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Top-level list of navigation items plus a cache of loaded locale property bundles.
 */
public class NavTreeOutline implements IOutline, Serializable {
	private List items = Collections.synchronizedList(new ArrayList());  
	// cache of loaded bundles keyed by "<dir>:<locale>"
	private LruMap cache = new LruMap(this, 10);
	private static Logger logger = Logger.getLogger(NavTreeOutline.class);
	
	@SuppressWarnings("unchecked")
	public String findExternalString(String key, Locale locale, final String propDirPath, final String baseName) {
		String res = "";
		Properties cacheEntry = null;
		
        // A null locale is treated as English, both for lookup and for the cache key.
        final Locale effectiveLocale = (locale == null?  Locale.ENGLISH : locale);
        // Example: "/mod/locale:fr_FR" keeps each folder and locale pair apart.
        final String cacheKey = propDirPath + ":" + effectiveLocale.toString();
        synchronized (cache) {
            // Caching is keyed on containsKey, so a null entry (missing folder or failed load) is
            // cached too and never retried.
            if (cache.containsKey(cacheKey) == false) {
                final File propDir = new File(propDirPath);
                if (propDir.exists()) {
                    try {                        
                        Properties result = null;
                        
                        // Walks from the requested locale to the default locale until some step
                        // finds more than one candidate file.
                        for (Locale currLocale = effectiveLocale; currLocale != null;) {
                            final List<Locale> candidateLocales = LocaleUtils.getCandidateLocales(baseName,
                                    currLocale);
                            final List<File> availableFiles = new ArrayList<File>();
                            
                            for (Locale candidateLocale : candidateLocales) {
                                final File foundFile = findLocalizedFile(propDir, baseName,
                                        candidateLocale);
                                if (foundFile != null) {
                                    availableFiles.add(foundFile);
                                }
                            }
                            // A single found file is not enough to stop here; the loop moves on to
                            // the default locale.
                            if (availableFiles.size() > 1) {
                                Properties accumulator = null;
                                
                                // Reads from least to most specific, chaining each as defaults of
                                // the next, so "bundle_fr_FR" overrides "bundle_fr", which
                                // overrides "bundle".
                                for (int i = availableFiles.size() - 1; i >= 0; i--) {
                                    result = readProperties(availableFiles.get(i), accumulator);
                                    accumulator = result;
                                }
                                    
                                result = accumulator;
                                break;
                            }
                                                                                    
                            currLocale = LocaleUtils.getDefaultLocaleIfDifferent(baseName, currLocale);
                        }
                        
                        // Falls back to the root "bundle.properties"; if it is absent, the read
                        // fails, is logged, and the cached entry becomes null.
                        if (result == null) {
                            File foundFile = findLocalizedFile(propDir, baseName, LocaleUtils.rootLocale);
                            result = readProperties(foundFile, null);
                        }                          
                        
                        cacheEntry = result;
                        
                        // Returns null when the key is missing from the bundle and its defaults.
                        res = result.getProperty(key);
                    } catch (Exception ex) {
                        logger.error(ex.getLocalizedMessage());
                    }
                } 
                
                cache.put(cacheKey, cacheEntry);
            } else {
                cacheEntry = (Properties)cache.get(cacheKey);
            }
        }
        
        // Overwrites res for freshly loaded bundles too; the result is null if the key or bundle
        // is absent.
        if (cacheEntry != null) {
            res = cacheEntry.getProperty(key);
        }
		
		return res;
	}

	/**
	 * add a new folder object if the id is not in the children
	 * or replace an existing if id matches 
	 * 
	 * @param item
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void add(IOutlineItem item) {
		if (item != null) {
			// need to synchronize the entire add operation
			synchronized (this.items) {
				boolean res = false;      
				for (int i = 0; i < items.size(); i++) {
		        	// if a child with the same id exists - replace
					IOutlineItem folderItem = (IOutlineItem) items.get(i);
					// Case-insensitive id match replaces in place, keeping the item's position.
					if (folderItem.getId().equalsIgnoreCase(item.getId())) {         			
						items.remove(i);
		       			items.add(i, item);
		       			res = true;
		       			break;
		       		}
				}
				// otherwise add to last
				if (!res) {
					items.add(item);
				}
			}
		}
	}
	
	/**
	 * insert a folder into a position that is directly after 'id'
	 * or add to last
	 * 
	 * @param id
	 * @param item
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void add(String id, IOutlineItem item) {
		if (item != null && id != null) {
			// need to synchonize entire add operation
			synchronized (this.items) {
				boolean res = false;      
				for (int i = 0; i < items.size(); i++) {
					// if the item with 'id' is found 
					// insert into the next position
					IOutlineItem folderItem = (IOutlineItem) items.get(i);
					// Inserts right after the first match; appends when no match is found.
					if (folderItem.getId().equalsIgnoreCase(id)) {         			
						items.add(i+1, item);
						res = true;
						break;
					}
				}
				
				// otherwise add to last
				if (!res) {
					items.add(item);
				}
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public IOutlineItem remove(String id) {
		IOutlineItem res = null;
		
		if (id != null) {
			// synchronize entire remove operatio
			synchronized (items) {
				for (int i = 0; i < items.size(); i++) {
					IOutlineItem item = (IOutlineItem) items.get(i);
					if (item.getId().equalsIgnoreCase(id)) {
						res = (IOutlineItem) items.remove(i); 
						break;
					}
				}
			}
		}		

		return res;
	}
	
	@Override
	public void removeAll() {
		items.clear();
	}
	
	/**
	 *  return the item found by id, return null if it doesn't exist 
	 * @param id
	 * @return
	 */
    @Override
    @SuppressWarnings("unchecked")
    public IOutlineItem get(String id) {
    	IOutlineItem item = null;
    	if (id != null) {
    		for (Iterator iter = items.iterator(); iter.hasNext();) {
    			IOutlineItem child = (IOutlineItem) iter.next();
    			if (child.getId().equalsIgnoreCase(id)) {
    				item = child;
    				break;
    			}
    		}	
    	}
    	
		return item;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public List getAll(Locale locale) {
    	// Localizes every item (and through setLocale, its subtree) on each call, then returns the
    	// live synchronized list.
    	for (Iterator iter = items.iterator(); iter.hasNext();) {
			// Items must be NavTreeItems or this cast fails.
			NavTreeItem folder = (NavTreeItem) iter.next();
			folder.setLocale(locale, this);
		}
    	
		return items;
	}

    /**
     * Search for a file with the given base name and locale.
     * 
     * @param dir The directory to search in
     * @param basename The base name of the file (without the optional locale part)
     * @param locale The locale to which the file must belong
     * @return The discovered file or {@code null} if no such file is found
     */
    private static File findLocalizedFile(File dir, String basename, Locale locale) {
        String baseName = basename;
        // The root locale maps to "bundle.properties"; others add a suffix, e.g.
        // "bundle_fr_FR.properties".
        if (LocaleUtils.rootLocale.equals(locale) == false) {
            baseName += "_" + locale.toString();
        }
        final String localizedName = baseName + ".properties";
        final File propFile = new File(dir, localizedName);
        final File result = (propFile.exists()) ? propFile : null;
        
        return result;
    }
    
    /**
     * Read a .properties file into a Properties instance
     * 
     * @param propertiesFile Properties file to read
     * @param defaultProperties Default properties
     * @return The content of the properties file as a {@link Properties} instance
     * @throws IOException If there is trouble reading the properties
     */
    private static Properties readProperties(File propertiesFile, Properties defaultProperties)
            throws IOException {
        FileInputStream input = null;
        // Keys missing from this file are looked up in defaultProperties, which can be null.
        Properties res = new Properties(defaultProperties);
        
        try {
            input = new FileInputStream(propertiesFile);
            res.load(input);
        } finally {
            if (input != null) {
                input.close();
            }
        }
        
        return res;
    }
}
