-- Load-test run 7001 for the page, session and transaction report tests: 2 scripts, 3 pages, 2 transactions,
-- 4 URLs, 3 sessions (one timed out on page SignIn); its NetDiagnostics topology (2 tiers, servers and instances) and
-- 2 exceptions.
SELECT ns_create_loadtest_tables(7001);
TRUNCATE SessionTable_7001, PageTable_7001, TransactionTable_7001, URLTable_7001, GeneratorTable_7001, PhaseTable_7001,
  SessionRecord_7001, PageRecord_7001, TransPageRecord_7001, URLRecord_7001, ndtier_7001, ndappserver_7001, ndappinstance_7001,
  ndexceptionclass_7001, ndexceptions_7001, metadata_7001;
INSERT INTO SessionTable_7001 VALUES (1, 'Login'), (2, 'Checkout');
INSERT INTO PageTable_7001 VALUES (1, 'Home', 1, 'Login:Home'), (2, 'SignIn', 1, 'Login:SignIn'), (3, 'Cart', 2, 'Checkout:Cart');
INSERT INTO TransactionTable_7001 VALUES (1, 'LoginTx'), (2, 'BuyTx');
INSERT INTO URLTable_7001 (urlindex, urlname, pageindex, pageurlname) VALUES (1, 'http://shop/home', 1, 'Home:/home'),
  (2, 'http://shop/login', 2, 'SignIn:/login'), (3, 'http://shop/cart', 3, 'Cart:/cart'), (4, 'http://shop/style.css', 1, '/style.css');
INSERT INTO GeneratorTable_7001 VALUES (0, 'Controller');
INSERT INTO PhaseTable_7001 VALUES (0, 'Start', 'ALL', 'StartPhase'), (1, 'RampUp', 'G1', 'RampUpPhase');
-- sessionindex, sessioninstance, childindex, userid, location, access, browser, generatorid, phaseindex, starttime, endtime, resptime, status
INSERT INTO SessionRecord_7001 VALUES
  (1, 101, 0, 1, 'Mumbai', 'DSL', 'Chrome', 0, 1, 1000, 6000, 5000, 0),
  (1, 102, 0, 2, 'London', 'Cable', 'Firefox', 0, 1, 2000, 8000, 6000, 2),
  (2, 103, 1, 3, 'Mumbai', 'DSL', 'Chrome', 0, 1, 3000, 7000, 4000, 0);
-- pageindex, sessionindex, sessioninstance, pageinstance, childindex, transactionindex, generatorid, phaseindex, starttime, endtime, resptime, thinktime, status
INSERT INTO PageRecord_7001 VALUES
  (1, 1, 101, 1, 0, 1, 0, 1, 1000, 1800, 800, 0, 0), (2, 1, 101, 2, 0, 1, 0, 1, 2500, 3700, 1200, 500, 0),
  (1, 1, 102, 1, 0, 1, 0, 1, 2000, 2900, 900, 0, 0), (2, 1, 102, 2, 0, 1, 0, 1, 3500, 6500, 3000, 600, 2),
  (3, 2, 103, 1, 1, 2, 0, 1, 3000, 3700, 700, 0, 0), (1, 2, 103, 2, 1, NULL, 0, 1, 4000, 4500, 500, 300, 0);
-- transactionindex, sessionindex, sessioninstance, pageinstance, txinstance, childindex, generatorid, phaseindex, starttime, endtime, resptime, status
INSERT INTO TransPageRecord_7001 VALUES
  (1, 1, 101, 1, 1, 0, 0, 1, 1000, 3700, 2700, 0), (1, 1, 102, 1, 1, 0, 0, 1, 2000, 6500, 4500, 2), (2, 2, 103, 1, 1, 1, 0, 1, 3000, 3700, 700, 0);
-- urlindex, sessionindex, sessioninstance, pageindex, pageinstance, urlinstance, childindex, transactionindex, generatorid, phaseindex, urltype,
-- starttime, endtime, resptime, status, httpcode, dnstime, connecttime, ssltime, writetime, firstbytetime, downloadtime, connreused, sslreused, bytes, flowpathinstance
INSERT INTO URLRecord_7001 VALUES
  (1, 1, 101, 1, 1, 1, 0, 1, 0, 1, 1, 1000, 1600, 600, 0, 200, 20, 40, 60, 10, 300, 170, 0, 0, 5120, NULL),
  (4, 1, 101, 1, 1, 2, 0, 1, 0, 1, 2, 1600, 1800, 200, 0, 200, 0, 0, 0, 10, 100, 90, 1, 1, 2048, NULL),
  (2, 1, 101, 2, 2, 3, 0, 1, 0, 1, 1, 2500, 3700, 1200, 0, 200, 10, 30, 50, 20, 900, 190, 1, 1, 4096, NULL),
  (1, 1, 102, 1, 1, 1, 0, 1, 0, 1, 1, 2000, 2900, 900, 0, 200, 30, 50, 70, 10, 500, 240, 0, 0, 5120, NULL),
  (2, 1, 102, 2, 2, 2, 0, 1, 0, 1, 1, 3500, 6500, 3000, 2, 0, 10, 30, 50, 20, 2890, 0, 1, 1, 0, NULL),
  (3, 2, 103, 3, 1, 1, 1, 2, 0, 1, 1, 3000, 3700, 700, 0, 200, 20, 40, 60, 10, 400, 170, 0, 0, 3072, NULL),
  (1, 2, 103, 1, 2, 2, 1, NULL, 0, 1, 1, 4000, 4500, 500, 0, 200, 0, 0, 0, 10, 300, 190, 1, 1, 5120, NULL);
INSERT INTO ndtier_7001 VALUES (1, 'Web'), (2, 'Db');
INSERT INTO ndappserver_7001 (serverid, servername, tierid, ndagentport) VALUES (1, 'web1', 1, 7891), (2, 'db1', 2, 7892);
INSERT INTO ndappinstance_7001 (appid, appname, tierid, serverid, instance_type, bciport) VALUES (1, 'shopApp', 1, 1, 'Java', 7893),
  (2, 'dbApp', 2, 2, 'DotNet', 7894);
INSERT INTO ndexceptionclass_7001 VALUES (1, 'java.lang.NullPointerException'), (2, 'com.shop.Cart');
INSERT INTO metadata_7001 VALUES (0, 10, 'com.shop.Cart.add(I)V');
INSERT INTO ndexceptions_7001 (flowpathinstance, timestamp, tierid, serverid, appid, exceptionclassid, throwingclassid, throwingmethodid,
  message, cause) VALUES (1, 0, 1, 1, 1, 1, 2, 10, 'cart is null', 'no session'), (2, 0, 1, 1, 1, 1, 2, 10, 'item is null', 'no session');
