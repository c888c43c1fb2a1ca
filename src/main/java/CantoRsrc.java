/*
 * Picks a locale from the JVM's user.language property and loads a ResourceBundle of the given
 * base name for it, so GUI classes can look up translated strings by key. Only English, French,
 * German and Japanese are recognized, each paired with a fixed country, and any other language
 * falls back to en_US. Both constructors run initialize, and getResource and getLocale only return
 * the fields it sets, so it must finish first.
 */
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class loads a properties file to internationlize GUI.
 */
 
 public class CantoRsrc
 {
 	/**
 	 * Each language code is compared with user.language and paired with the country constant
 	 * declared just after it.
 	 */
 	private static final String LANG_EN = "en";
 	private static final String LOCALE_US = "US";
 	private static final String LANG_FR = "fr";
 	private static final String LOCALE_FR = "FR";
 	private static final String LANG_DE = "de";
 	private static final String LOCALE_DE = "DE";
 	private static final String LANG_JA = "ja";
 	private static final String LOCALE_JP = "JP";
 	
 	private String	m_language = null;
 	private String  m_country = null;
 	private ResourceBundle	m_resources = null;
 	private Locale m_locale = null;
 	
 	/**
 	 * Constructor with the properties files name as argument. Uses the class loader of this class.
 	 * @param	name The name of the properties files to use with this CantoRsrc instance. 
 	 */
 	public CantoRsrc(String name)
 	{
 		initialize(name, this.getClass().getClassLoader());	
 	}
 	
 	/**
 	 * Constructor with the properties files name and a classloader as argument. Use the classloader provided .
 	 * @param	name The name of the properties files to use with this CantoRsrc instance. 
 	 */
 	public CantoRsrc(String name, ClassLoader sysclassloader)
 	{
 		initialize(name, sysclassloader);	
 	}
 	
 	/**
 	 * This method is called by the constructor to initialize the CantoRsrc instance.
 	 */
 	public void initialize(String name, ClassLoader sysclassloader)
 	{
 		// A system language of "es", for example, matches none of the branches below and ends up
 		// as en_US.
 		m_language = System.getProperty("user.language");
		if(m_language.equals(LANG_EN))
		{
			m_country = LOCALE_US;
		}
		else if(m_language.equals(LANG_FR))
		{
			m_country = LOCALE_FR;
		}
		else if(m_language.equals(LANG_DE))
		{
			m_country = LOCALE_DE;	
		}
		else if(m_language.equals(LANG_JA))
		{
			m_country = LOCALE_JP;	
		}
		else
		{
			m_language = LANG_EN;
			m_country = LOCALE_US; 
		}
		
		try
 		{
			m_locale = new Locale(m_language, m_country);
 			// The bundle is searched through the given class loader, so the properties files must
 			// be reachable from it. The locale chosen above decides the variant, for example
 			// name_fr_FR on a French system.
 			m_resources = ResourceBundle.getBundle(name, m_locale, sysclassloader);
 		}
 		catch(Exception e)
 		{
			e.printStackTrace();
 		}
 	}
 	
 	/**
 	 * This method fetches a specific resource string from the default resource file.
 	 * Without a bundle, the key itself is returned.
 	 * @param id	the name of the ressource key to fetch the translation for.
 	 */
 	public String getResource(String id)
 	{
 		if (m_resources == null) return id;
 		// ResourceBundle.getString throws MissingResourceException when the key is absent from the
 		// bundle and its parents.
 		return m_resources.getString(id);	
 	}
 	
  	/**
 	 * This method returns the Local corresponding to the language and country parameters.
 	 */
 	public Locale getLocale()
 	{
 		return m_locale;	
 	}
 }
