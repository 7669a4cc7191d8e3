/*
 * Holds one page's data: its name, a baseline and a current id, content type data, matched URL
 * pairs and unmatched URLs. Plain accessors read and write each field with no checks, and every
 * field stays null until its setter is called.
 */
package pac1.Bean;

import java.util.List;

public class RBUPageData
{
	private String pageName;
	private String baseLineTSId;
	private String currentTSId;
	private List<ContentTypeData> contentTypeDatas;
	/**
	 * Each entry holds both a baseline and a current URL record.
	 */
	private List<RBUURLData> matchedURL;
	/**
	 * Entries hold only the current-side type, unlike the pairs in matchedURL.
	 */
	private List<CurrentRBUPageURLData> unMatchedURLs;

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getBaseLineTSId() {
		return baseLineTSId;
	}

	public void setBaseLineTSId(String baseLineTSId) {
		this.baseLineTSId = baseLineTSId;
	}

	public String getCurrentTSId() {
		return currentTSId;
	}

	public void setCurrentTSId(String currentTSId) {
		this.currentTSId = currentTSId;
	}

	public List<ContentTypeData> getContentTypeDatas() {
		return contentTypeDatas;
	}

	public void setContentTypeDatas(List<ContentTypeData> contentTypeDatas) {
		this.contentTypeDatas = contentTypeDatas;
	}

	public List<RBUURLData> getMatchedURL() {
		return matchedURL;
	}

	public void setMatchedURL(List<RBUURLData> matchedURL) {
		this.matchedURL = matchedURL;
	}

	public List<CurrentRBUPageURLData> getUnMatchedURLs() {
		return unMatchedURLs;
	}

	public void setUnMatchedURLs(List<CurrentRBUPageURLData> unMatchedURLs) {
		this.unMatchedURLs = unMatchedURLs;
	}

	/**
	 * Lists print through their own toString, and unset fields print as null.
	 */
	@Override
	public String toString() {
		return "RBUPageData [pageName=" + pageName + ", baseLineTSId=" + baseLineTSId + ", currentTSId=" + currentTSId
				+ ", contentTypeDatas=" + contentTypeDatas + ", matchedURL=" + matchedURL + ", unMatchedURLs="
				+ unMatchedURLs + "]";
	}



}
