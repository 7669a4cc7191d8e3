-- RBU page records of a test run, read by RBUPageMetricsReport: one row per page load of the browser
-- test, with its HAR file and partition, the per content type request counts and sizes, and the
-- page timings (ms). SELECT ns_create_rbu_tables(<test run>) creates the table for a run (the page
-- table comes from ns_create_loadtest_tables).
CREATE OR REPLACE FUNCTION ns_create_rbu_tables(tr integer) RETURNS void AS $$
BEGIN
  EXECUTE format('CREATE TABLE IF NOT EXISTS PageRBUDetailRecord_%s (pageindex integer, harfilename text, partitionid text,'
    ' reqservercount integer, reqbrowsercachecount integer, reqtexttypecount bigint, reqtexttypecumsize bigint,'
    ' reqjstypecount bigint, reqjstypecumsize bigint, reqcsstypecount bigint, reqcsstypecumsize bigint,'
    ' reqimagetypecount bigint, reqimagetypecumsize bigint, reqotherstypecount bigint, reqotherstypecumsize bigint,'
    ' domcontenttime double precision, onloadtime double precision, pageloadtime double precision)', tr);
END $$ LANGUAGE plpgsql;
