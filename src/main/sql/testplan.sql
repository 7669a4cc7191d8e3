-- Tables of the test-plan plugin. autotestplanplugin.NDPluginTools maps test cases to methods:
-- the flowpaths whose HTTP headers carry the test-case cookie (NT_TCID=<id>) come from ndcustomdata_<tr>
-- (timestamp in seconds since the product's epoch, as the flowpath tables of ddr.sql), their methods from
-- fpmethod_<tr> (through the ndu_get_seq_blob_tool stand-in) and the method names from metadata_<tr>; the
-- mapping goes to nttestcasefqm_<clientId>, which the plugin creates. SELECT ndplugin_create_tr_tables(13000)
-- creates a run's tables (idempotent).
CREATE OR REPLACE FUNCTION ndplugin_create_tr_tables(tr integer) RETURNS void LANGUAGE plpgsql AS $fn$
BEGIN
  PERFORM ddr_create_tr_tables(tr);
  EXECUTE format('CREATE TABLE IF NOT EXISTS ndcustomdata_%s (flowpathinstance bigint, timestamp bigint, httpheadervalue text)', tr);
END
$fn$;
