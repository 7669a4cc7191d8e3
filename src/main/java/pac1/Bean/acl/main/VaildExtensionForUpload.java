/*
 * Lists the file extensions known for upload, each constant holding its extension text, and
 * `isFileExtensionIsValid` says whether that text is in the accepted subset. Only some constants
 * pass: for example C, JAVA, JS, DOC and PPT return false, while DOCX and PPTX return true. `main`
 * looks up constant C and prints its result.
 */
package pac1.Bean.acl.main;

public enum VaildExtensionForUpload
{
	TXT("txt"),
	CSV("csv"),
	XLS("xls"),
	XLSX("xlsx"),
	PDF("pdf"),
	BTR("btr"),
	BTT("btt"),
	CD("cd"),
	ERR("err"),
	MML("mml"),
	EML("eml"),
	ECF("ecf"),
	HMC("hmc"),
	PNG("png"),
	JPG("jpg"),
	LOG("log"),
	/**
	 * The constant name TAR holds the two-part suffix "tar.gz", and the switch matches it only as
	 * that whole string.
	 */
	TAR("tar.gz"),
	ZIP("zip"),
	JMX("jmx"),
	JSON("json"),
	XML("xml"),
	ADR("adr"),
	CONF("conf"),
	DAT("dat"),
	ADS("ads"),
	PEM("pem"),
	CER("cer"),
	CRT("crt"),
	P7B("p7b"),
	P7R("p7r"),
	P12("p12"),
	PFX("pfx"),
	TEXT("text"),
	YAML("yaml"),
	C("c"),
	JAVA("java"),
	JS("js"),
	SPEC("spec"),
	JAR("jar"),
	H("h"),
	SEQ("seq"),
	RAN("ran"),
	USE("use"),
	BODY("body"),
	TGP("tgp"),
	APK("apk"),
	DOC("doc"),
	DOCX("docx"),
	DOT("dot"),
	DOTX("dotx"),
	DOCM("docm"),
	DOTM("dotm"),
	RTF("rtf"),
	WPS("wps"),
	WBK("wbk"),
	PPT("ppt"),
	PPTX("pptx"),
	IPA("ipa"),
	FEATURE("feature"),
	HTML("html");
	
    private String fileExtension;
 
    VaildExtensionForUpload(String fileExtension) {
        this.fileExtension = fileExtension;
    }
 
    /**
     * The check uses only the stored extension text, never the constant name, so TEXT passes
     * through "text" and any constant whose text has no case label falls to default and yields
     * false.
     */
    public boolean isFileExtensionIsValid() {
        boolean status;
        switch (fileExtension) {
        case "txt":
        case "csv":
        case "xls":
        case "xlsx":
        case "text":
        case "btr":
        case "btt":
        case "cd":
        case "err":
        case "mml":
        case "eml":
        case "ecf":
        case "hmc":
        case "png":
        case "jpg":
        case "log":
        case "tar.gz":
        case "zip":
        case "jmx":
        case "json":
        case "xml":
        case "adr":
        case "conf":
        case "dat":
        case "ads":
        case "pem":
        case "cer":
        case "crt":
        case "p7b":
        case "p7r":
        case "p12":
        case "pfx":
        case "yaml":
		case "pdf":
		case "tgp":
		case "docx":
		case "pptx":
		case "html":
		case "feature":
            status = true; 
            break;
 
        default : status =false;
        }
        return status;
    }
	
	public static void main(String args[])
	{
		// `valueOf` takes the constant name, not the extension, so `valueOf("c")` would throw
		// IllegalArgumentException.
		VaildExtensionForUpload vev = VaildExtensionForUpload.valueOf("C");
		// The text "c" has no case label, so this prints "status : false".
		System.out.println("status : " + vev.isFileExtensionIsValid());
	}
}
