package pac1.Bean.Favorite.Core;

import java.io.Serializable;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;

/*
 * Class for Saving this class as a Serialized Object File
 * Referred by Serializable interface and stored into serialized object file
 * Member Variables are as follows
 * 1)String FavoriteName
 * 2)CommonInfo commonInfo -For info common to all panels like
 * debuglevel,profile mode,favorite desc etc.
 * 3)PanelInfo[] arrPanelInfo -An array containing info 
 * for panels containing graphs
 * 4)MergeInfo[] arrMergeInfo -An array containing merge info
 * for merged graphs			
 *
 */
public class FavoriteDTO implements Serializable {
	/**
	 * Fixed so that saved favorites keep deserializing. Changing it makes existing favorite files
	 * unreadable.
	 */
	private static final long serialVersionUID = 7242381894595966338L;
	/**
	 * Not static, unlike className in the other classes, so it is written into every serialized
	 * favorite. Making it static changes the stream form.
	 */
	public String className = "FavoriteDTO";
	// Favorite Name
	private String favoriteName = null;
	// Stores Common Info
	private CommonInfo commonInfo = null;
	// Stores Panel Info
	private PanelInfo[] arrPanelInfo = null;
	// Stores Merge Group Info
	private MergeInfo[] arrMergeInfo = null;
	// Stores Compare Info
	private CompareInfo compareInfo = null;
	/**
	 * Transient: this field and derivedDataDTO are not saved. After deserialization both are null
	 * and must be rebuilt before use.
	 */
	public transient GraphUniqueKeyDTO[] arrGraphDTO = null;
	public transient DerivedDataDTO derivedDataDTO = null;

	public String getFavoriteName() {
		return favoriteName;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}

	public CommonInfo getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(CommonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	public PanelInfo[] getArrPanelInfo() {
		return arrPanelInfo;
	}

	public void setArrPanelInfo(PanelInfo[] arrPanelInfo) {
		this.arrPanelInfo = arrPanelInfo;
	}

	public MergeInfo[] getArrMergeInfo() {
		return arrMergeInfo;
	}

	public void setArrMergeInfo(MergeInfo[] arrMergeInfo) {
		this.arrMergeInfo = arrMergeInfo;
	}

	public CompareInfo getCompareInfo() {
		return compareInfo;
	}

	public void setCompareInfo(CompareInfo compareInfo) {
		this.compareInfo = compareInfo;
	}

	public GraphUniqueKeyDTO[] getArrGraphDTO() {
		return arrGraphDTO;
	}

	public void setArrGraphDTO(GraphUniqueKeyDTO[] arrGraphDTO) {
		this.arrGraphDTO = arrGraphDTO;
	}

	public DerivedDataDTO getDerivedDataDTO() {
		return derivedDataDTO;
	}

	public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
		this.derivedDataDTO = derivedDataDTO;
	}

	@Override
	public String toString() {
		// The arrays print as type and hash, not their contents. favoriteName is left out.
		return "commonInfo = " + commonInfo + ", arrPanelInfo = "
				+ arrPanelInfo + ", arrMergeInfo = " + arrMergeInfo
				+ ", compareInfo = " + compareInfo;
	}
}
