package pac1.Bean;

/**
 * Control settings of a report set while its charts are saved (GraphsGenerateReport makes one per
 * saved chart; no setting is read from it yet).
 */
public class ReportSetControl
{
}
