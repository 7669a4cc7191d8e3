/*
 * Holds one flight-recording row, built from a split line whose column positions come from a
 * name-to-index map, with duration converted to seconds and file size to megabytes.
 */
package pac1.Bean;

import java.text.DecimalFormat;
import java.util.HashMap;

public class FlightRecorderInfoDTO {
	private String recordingId;
	private String recordingName;
	private String status;
	private String duration;
	private String recordingFileName;
	private String fileSize;
	private String fileLastModificationTime;
	private String compression;

	
	
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public FlightRecorderInfoDTO(String splitLine[],HashMap<String,Integer> indices){
		try{
		// A column name missing from indices yields "-"; an index outside splitLine throws,
		// leaving this and every later field null.
		this.recordingId = indices.get("RecordingId")==null?"-":splitLine[indices.get("RecordingId")];
		// Removes each "/tmp/" occurrence from the name.
		this.recordingName=indices.get("RecordingName")==null?"-":splitLine[indices.get("RecordingName")].replace("/tmp/", "");
		this.status=indices.get("Status")==null?"-":splitLine[indices.get("Status")];
		this.duration=convertDurationToSecFormat(indices.get("Duration")==null?"-":splitLine[indices.get("Duration")]);
		this.recordingFileName=indices.get("RecordingFileName")==null?"-":splitLine[indices.get("RecordingFileName")];
		this.fileSize=convertFileSizeToMBFormat(indices.get("FileSize")==null?"-":splitLine[indices.get("FileSize")]);
		this.fileLastModificationTime=indices.get("FileLastModificationTime")==null?"-":splitLine[indices.get("FileLastModificationTime")];
		this.compression=indices.get("Compression")==null?"-":splitLine[indices.get("Compression")];
		}catch(Exception ex){
			DrillDownLogger.logExceptionLog("FlightRecorderInfoDTO", "", "", "", "Exception:", ex);
		}
	}
	
	private String convertDurationToSecFormat(String dur){
		String time="";
		DrillDownLogger.logDebugLog("FlightRecorderInfoDTO", "", "", "", "dur>>>>>>>>"+dur);
		try{
			dur=dur.toLowerCase();
			// Checks h, then m, then s: "2h" gives "7200", "30M" gives "1800", and "45s" gives
			// "45", while "-" or a bare number comes back unchanged. If the stripped text is not a
			// whole number, parsing throws and the lowercased, stripped string is returned.
			if(dur.lastIndexOf("h")!=-1){
				dur=dur.replace("h", "");
				return (Integer.parseInt(dur)*3600)+"";
			}else if (dur.lastIndexOf("m")!=-1){
				dur=dur.replace("m", "");
				return (Integer.parseInt(dur)*60)+"";
			}else if (dur.lastIndexOf("s")!=-1){
				dur=dur.replace("s", "");
				return dur;
			}
		return dur;
		}catch(Exception ex){
			DrillDownLogger.logExceptionLog("FlightRecorderInfoDTO", "", "", "", "Exception:", ex);
		}
		return dur;
	}
	private String convertFileSizeToMBFormat(String size){
		DrillDownLogger.logDebugLog("FlightRecorderInfoDTO", "", "", "", "Size>>>>>>>>"+size);
		String sizeInMB="";
		try{
			size=size.toUpperCase();
			// K is divided by 1024, G is multiplied by 1024 and M is used as is, each printed with
			// three decimals: "512k" gives "0.500" and "2G" gives "2048.000". Any other text, such
			// as "-", is returned uppercased.
			if(size.lastIndexOf("K")!=-1){
				size=size.replace("K", "");
				sizeInMB=(Double.parseDouble(size)/1024)+"";
				return new DecimalFormat("##0.000").format(Double.parseDouble(sizeInMB));
			}else if (size.lastIndexOf("M")!=-1){
				sizeInMB=size.replace("M", "");
				return new DecimalFormat("##0.000").format(Double.parseDouble(sizeInMB));
			}else if (size.lastIndexOf("G")!=-1){
				size=size.replace("G", "");
				sizeInMB=(Double.parseDouble(size)*1024)+"";
				return new DecimalFormat("##0.000").format(Double.parseDouble(sizeInMB));
			}
		return size;
		}catch(Exception ex){
			DrillDownLogger.logExceptionLog("FlightRecorderInfoDTO", "", "", "", "Exception:", ex);
		}
		return size;
	}
}
