-- Load-test (NetStorm) tables of a test run, read by the nsi_db_* stand-ins (stubs/bin/nsi_db) and by
-- jdbq.velocity.utils.VTQueryUtils: the objects (scripts, pages, transactions, URLs, generators) and their
-- instance records. Times are ms from the test run's start; status 0 is success, else the error code.
-- SELECT ns_create_loadtest_tables(<test run>) creates them for a run (after src/main/sql/ddr.sql).
CREATE OR REPLACE FUNCTION ns_create_loadtest_tables(tr integer) RETURNS void AS $$
BEGIN
  EXECUTE format('CREATE TABLE IF NOT EXISTS SessionTable_%s (sessionindex integer, sessionname text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS PageTable_%s (pageindex integer, pagename text, sessionindex integer, sessionpagename text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS TransactionTable_%s (transactionindex integer, transactionname text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS GeneratorTable_%s (generatorid integer, generatorname text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS PhaseTable_%s (phaseindex integer, phasetype text, groupname text, phasename text)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS SessionRecord_%s (sessionindex integer, sessioninstance bigint, childindex integer, userid integer,'
    ' location text, access text, browser text, generatorid integer, phaseindex integer, starttime bigint, endtime bigint, resptime integer, status integer)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS PageRecord_%s (pageindex integer, sessionindex integer, sessioninstance bigint, pageinstance integer,'
    ' childindex integer, transactionindex integer, generatorid integer, phaseindex integer, starttime bigint, endtime bigint, resptime integer,'
    ' thinktime integer, status integer)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS TransPageRecord_%s (transactionindex integer, sessionindex integer, sessioninstance bigint,'
    ' pageinstance integer, txinstance integer, childindex integer, generatorid integer, phaseindex integer, starttime bigint, endtime bigint,'
    ' resptime integer, status integer)', tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS URLRecord_%s (urlindex bigint, sessionindex integer, sessioninstance bigint, pageindex integer,'
    ' pageinstance integer, urlinstance integer, childindex integer, transactionindex integer, generatorid integer, phaseindex integer,'
    ' urltype integer, starttime bigint, endtime bigint, resptime integer, status integer, httpcode integer, dnstime integer,'
    ' connecttime integer, ssltime integer, writetime integer, firstbytetime integer, downloadtime integer, connreused integer,'
    ' sslreused integer, bytes integer, flowpathinstance text)', tr);
  -- the run's NetDiagnostics tables and its URLTable (src/main/sql/ddr.sql)
  PERFORM ddr_create_tr_tables(tr);
END $$ LANGUAGE plpgsql;
