/*
 * Holds a mutable pair of a language name and its code. The no-argument constructor leaves both
 * null until the setters fill them.
 */
package dk.raltevo.model;

public class Data_Language {
    String mLang;
    String mLangCode;

    public String getmLang() {
        return mLang;
    }

    public void set_mLanguage(String lang) {
        this.mLang = lang;
    }

    public String getmLangCode() {
        return mLangCode;
    }

    public void set_mLanguage_Code(String langCode) {
        this.mLangCode = langCode;
    }

    public Data_Language(String mLang, String mLangCode) {
        this.mLang = mLang;
        this.mLangCode = mLangCode;
    }

    public Data_Language() {
    }

}
