-- A small test run for the drill-down tests: psql -v tr=6001 -f ddr-testrun.sql (the run's tables are emptied
-- first). Two tiers, two business transactions, three flowpaths (5003 is called by 5001), methods, SQL calls,
-- callouts and exceptions. Times are seconds since the product epoch 1388534400: 408967200 is 12/17/26 10:00:00 UTC.
SET client_min_messages = warning;
SELECT ddr_create_tr_tables(:tr);
\set t '_' :tr
DELETE FROM ndtier:t; DELETE FROM ndappserver:t; DELETE FROM ndappinstance:t; DELETE FROM urltable:t;
DELETE FROM metadata:t; DELETE FROM ndsql:t; DELETE FROM flowpath:t; DELETE FROM fpmethod:t; DELETE FROM fpsql:t;
DELETE FROM fpcallout:t; DELETE FROM ndexceptionclass:t; DELETE FROM ndexceptions:t; DELETE FROM threadhotspot:t; DELETE FROM applog:t; DELETE FROM httpheader:t; DELETE FROM stsignature:t; DELETE FROM ndhttpheadermetadata:t;
INSERT INTO ndtier:t VALUES (1, 'WebTier'), (2, 'AppTier');
INSERT INTO ndappserver:t VALUES (11, 'web01', 1), (21, 'app01', 2);
INSERT INTO ndappinstance:t VALUES (111, 'tomcat1', 1, 11, 'java'), (211, 'jboss1', 2, 21, 'java');
INSERT INTO urltable:t VALUES (1073741825, '/shop/checkout'), (1073741826, '/shop/cart');
INSERT INTO metadata:t VALUES (0, 1, 'com.shop.web.CheckoutServlet.doGet(Ljavax/servlet/http/HttpServletRequest;)V'),
  (0, 2, 'com.shop.service.OrderService.placeOrder()V'), (0, 3, 'com.shop.dao.OrderDao.save()V'),
  (0, 4, 'com.shop.web.CartServlet.doGet(Ljavax/servlet/http/HttpServletRequest;)V'), (0, 100, 'PaymentGateway'), (0, 101, 'InventoryDB');
INSERT INTO ndsql:t VALUES (1, 'select * from orders where id = ?'), (2, 'insert into orders values (?, ?)');
-- flowpathinstance, prev, parent, tier, server, app, url, begin, end, responsetime, self, methods, callouts, db calls,
-- errors, status, thread, beginseqnum, btcputime, btcategory, type, correlationid, query string, sequence blob (written with
-- its files by DDRSequenceBlobs), exceptions, HTTP, JMS and coherence callouts
INSERT INTO flowpath:t VALUES
  (5001, 0, 0, 1, 11, 111, 1073741825, 408967201, 408967201, 120, 30, 3, 1, 2, 0, 200, 41, '1', 60000000, 1, 0, 'corr-1', 'id=7', null, 0, 1, 0, 0),
  (5002, 0, 0, 1, 11, 111, 1073741826, 408967205, 408967205, 40, 40, 2, 1, 0, 1, 500, 42, '1', 30000000, 1, 0, 'corr-2', '', null, 1, 0, 0, 0),
  (5003, 5001, 5001, 2, 21, 211, 1073741825, 408967201, 408967201, 80, 50, 2, 1, 1, 1, 200, 77, '1.1', 55000000, 1, 0, 'corr-1', '', null, 1, 0, 0, 0);
INSERT INTO ndhttpheadermetadata:t VALUES (1, 'orderId');
INSERT INTO fpmethod:t VALUES
  (5001, 1, 1, 1, 0, 120, 30, 20000000, '-', -1), (5001, 2, 2, 2, 5, 85, 60, 50000000, '-', -1),
  (5001, 3, 3, 3, 10, 25, 25, 10000000, '-', -1), (5001, 4, 2, 2, 95, 20, 0, 0, 'T', 100),
  (5002, 1, 1, 4, 0, 40, 40, 30000000, '-', -1), (5002, 2, 2, 4, 30, 0, 0, 0, 'e', -1),
  (5003, 1, 1, 2, 0, 80, 50, 40000000, '-', -1), (5003, 2, 2, 3, 20, 30, 30, 15000000, '-', -1);
INSERT INTO fpsql:t VALUES (5001, 1, 408967201, 12, 0, 3, '7'), (5001, 2, 408967201, 8, 1, 4, '7,2'),
  (5003, 1, 408967201, 20, 0, 2, '9');
INSERT INTO fpcallout:t VALUES (5001, 100, 1, 408967201, 20, 0), (5002, 101, 2, 408967205, 15, 1),
  (5003, 101, 2, 408967201, 10, 0);
INSERT INTO ndexceptionclass:t VALUES (1, 'java.lang.IllegalStateException'), (2, 'com.shop.web.CartServlet'),
  (3, 'java.sql.SQLException'), (4, 'com.shop.dao.OrderDao');
INSERT INTO ndexceptions:t VALUES
  (5002, 408967205, 1, 11, 111, 1073741826, 1, 2, 4, 'cart is empty', '-', 'at com.shop.web.CartServlet.doGet(CartServlet.java:42)', 42, -1),
  (5003, 408967201, 2, 21, 211, 1073741825, 3, 4, 3, 'duplicate key', 'constraint orders_pk', 'at com.shop.dao.OrderDao.save(OrderDao.java:18)', 18, 101);
-- tier, server, instance, thread, name, start, duration (ms), state, priority, depth, flowpath, frames
INSERT INTO threadhotspot:t VALUES
  (1, 11, 111, 41, 'http-nio-1', 408967201, 2000, 'RUNNABLE', 5, 3, 5001,
   'java.net.SocketInputStream.read(SocketInputStream.java:141)|com.shop.service.OrderService.placeOrder(OrderService.java:30)|com.shop.web.CheckoutServlet.doGet(CheckoutServlet.java:12)'),
  (2, 21, 211, 77, 'ajp-1', 408967203, 1500, 'WAITING', 5, 2, 5003,
   'java.lang.Object.wait(Native Method)|com.shop.dao.OrderDao.save(OrderDao.java:18)');
INSERT INTO applog:t VALUES (5001, 408967201, 'INFO', 'com.shop.service.OrderService', 'placeOrder', 'OrderService.java', 28, 'order 7 placed'),
  (5002, 408967205, 'ERROR', 'com.shop.web.CartServlet', 'doGet', 'CartServlet.java', 41, 'cart is empty');
INSERT INTO httpheader:t VALUES (5001, 'Request', 'User-Agent', 'curl/8'), (5001, 'Response', 'Content-Type', 'text/html'),
  (5002, 'Request', 'User-Agent', 'Mozilla/5.0');
