-- Drill-down report tables of one test run, read by /ddr, /webddr and /ddrsqb, by the
-- velocity templates in src/main/work/webapps/netstorm/analyze/drill_down_queries/jdbq_templates and by
-- the ndi_* stand-ins in stubs/bin.
--
-- Conventions (others building on these tables follow them):
-- * Every table of a run is named <table>_<testrun> in lower case (PostgreSQL folds FlowPath_6001 to
--   flowpath_6001). SELECT ddr_create_tr_tables(6001) creates a run's tables (idempotent); tests and tries
--   make their own run in their number range and insert their rows.
-- * Times: $NS_WDIR/logs/TR<n>/summary.top holds the run's start (third '|' field, MM/dd/yy HH:mm:ss) and
--   .cav_epoch.diff the product's epoch in Unix seconds (1388534400, 01/01/2014 UTC). Timestamp columns
--   (flowpathbegintimestamp, flowpathendtimestamp, timestamp, starttime) hold seconds since that epoch, as the
--   given queries compare them with abs_starttime/1000 - cav_epoch_diff; durations are milliseconds, CPU
--   times nanoseconds, fpmethod.timestamp milliseconds from the flowpath's start.
-- * Ids: tiers, servers, instances (ndtier, ndappserver, ndappinstance), business transactions
--   (urltable.urlindex), methods and backends (metadata, metatype 0, entityid), SQL statements (ndsql.sqlindex),
--   exception classes (ndexceptionclass); flowpaths are keyed by flowpathinstance.
-- * flowpath.flowpathsequenceblob locates the flowpath's sequence blob in $NS_WDIR/logs/TR<n>/<partition>/nd/sqb/<appid>:
--   A:<partition>:<offset>:<seqlen>:<reqlen> plain text, B:... the same as gzip members, C:<segments>:<partition>:<offset>:<len>
--   a gzip member "<count>|<segment>|..." whose segments point at gzip members of their callouts, sequence and request
--   headers (src/test/java/pac1/Bean/DDRSequenceBlobs.java writes them for the test run and names every field).
-- * Query output that Java parses has a header row of column names (the aliases the DTOs look up, e.g.
--   "FlowPathInstance", "TierName") and '|' between values.
CREATE OR REPLACE FUNCTION ddr_create_tr_tables(tr integer) RETURNS void LANGUAGE plpgsql AS $fn$
BEGIN
  EXECUTE format('CREATE TABLE IF NOT EXISTS ndtier_%s (tierid int, tiername text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS ndappserver_%s (serverid int, servername text, tierid int)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS ndappinstance_%s (appid int, appname text, tierid int, serverid int, instance_type text)', tr);
  -- the agent ports that MetadataModel reads
  EXECUTE format('ALTER TABLE ndappserver_%s ADD COLUMN IF NOT EXISTS ndagentport integer', tr);
  EXECUTE format('ALTER TABLE ndappinstance_%s ADD COLUMN IF NOT EXISTS bciport integer', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS generatortable_%s (generatorid int, generatorname text)', tr);
  -- business transactions (URLTable of a load test too), with the page columns that MetadataModel reads
  EXECUTE format('CREATE TABLE IF NOT EXISTS urltable_%s (urlindex int, urlname text)', tr);
  EXECUTE format('ALTER TABLE urltable_%s ADD COLUMN IF NOT EXISTS testindex bigint, ADD COLUMN IF NOT EXISTS pageindex bigint,'
    ' ADD COLUMN IF NOT EXISTS hashid bigint, ADD COLUMN IF NOT EXISTS hashcode bigint, ADD COLUMN IF NOT EXISTS len bigint,'
    ' ADD COLUMN IF NOT EXISTS pageurlnamelen bigint, ADD COLUMN IF NOT EXISTS pageurlname text', tr);
  -- methods and backends (metatype 0); entityname of a method is package.Class.method(signature)
  EXECUTE format('CREATE TABLE IF NOT EXISTS metadata_%s (metatype int, entityid int, entityname text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS ndsql_%s (sqlindex int, sqlquery text)', tr);
  -- the columns the given flowpath queries name; flowpathsegmenttier is the thread id
  EXECUTE format('CREATE TABLE IF NOT EXISTS flowpath_%s (flowpathinstance bigint, prevflowpathinstance bigint,'
    ' parentflowpathinstance bigint, tierindex int, serverindex int, appindex int, urlindex int,'
    ' flowpathbegintimestamp bigint, flowpathendtimestamp bigint, responsetime int, selfresponsetime int,'
    ' methodscount int, calloutcount int, dbcallcounts int, totalerror int, statuscode int, flowpathsegmenttier bigint,'
    ' beginseqnum text, btcputime bigint, btcategory int, flowpathtype int, correlationid text, urlqueryparmstr text,'
    ' flowpathsequenceblob text)', tr);
  -- per-flowpath counts that the transaction flow map reads
  EXECUTE format('ALTER TABLE flowpath_%s ADD COLUMN IF NOT EXISTS exceptioncount int, ADD COLUMN IF NOT EXISTS httpcalloutcount int,'
    ' ADD COLUMN IF NOT EXISTS jmscallcount int, ADD COLUMN IF NOT EXISTS coherencecount int', tr);
  -- names of captured variables (track points) by id
  EXECUTE format('CREATE TABLE IF NOT EXISTS ndhttpheadermetadata_%s (headerid int, headernameorvalue text)', tr);
  -- the methods, callouts (subtype T/E), thread calls (t) and exceptions (e) of a flowpath in call order
  EXECUTE format('CREATE TABLE IF NOT EXISTS fpmethod_%s (flowpathinstance bigint, seqnum int, level int,'
    ' methodid int, timestamp int, walltime int, selftime int, cputime bigint, subtype text, backendid int)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS fpsql_%s (flowpathinstance bigint, sqlindex int, timestamp bigint,'
    ' exectime int, failed int, seqnum int, queryparameter text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS fpcallout_%s (flowpathinstance bigint, backendid int, subtype int,'
    ' timestamp bigint, duration int, error int)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS ndexceptionclass_%s (exceptionclassid int, exceptionclassname text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS ndexceptions_%s (flowpathinstance bigint, timestamp bigint,'
    ' tierid int, serverid int, appid int, urlindex int, exceptionclassid int, throwingclassid int,'
    ' throwingmethodid int, message text, cause text, stacktrace text, linenumber int, backendid int)', tr);
  -- thread hotspots: a thread stuck in the same stack; stacktrace holds its frames, innermost first, '|' between
  EXECUTE format('CREATE TABLE IF NOT EXISTS threadhotspot_%s (tierid int, serverid int, appid int, threadid bigint,'
    ' threadname text, hotspotstarttime bigint, hotspotduration int, threadstate text, threadpriority int, stackdepth int,'
    ' flowpathinstance bigint, stacktrace text)', tr);
  -- application log records and HTTP request/response headers of flowpaths
  EXECUTE format('CREATE TABLE IF NOT EXISTS applog_%s (flowpathinstance bigint, timestamp bigint, severity text,'
    ' classname text, methodname text, filename text, linenumber int, message text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS httpheader_%s (flowpathinstance bigint, objtype text, headername text, headervalue text)', tr);
  -- display names users give to stack trace signatures of hotspots (ndi_manage_auto_sensor_signature_table)
  EXECUTE format('CREATE TABLE IF NOT EXISTS stsignature_%s (stsignature text, displayname text, stdepth int, stacktrace text)', tr);
END
$fn$;
