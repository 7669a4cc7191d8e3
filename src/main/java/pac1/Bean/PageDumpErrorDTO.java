package pac1.Bean;

/** An error code of a test run's pages or sessions and its name (/ddr/pageDumpErrorCode, rows of nsi_db_get_tr_error_codes). */
public class PageDumpErrorDTO
{
  private String errorCode;
  private String errorName;

  public PageDumpErrorDTO(String errorCode, String errorName)
  {
    this.errorCode = errorCode;
    this.errorName = errorName;
  }
}
