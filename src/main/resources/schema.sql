-- Schema of the payment service (MariaDB). Times are INT seconds, money DECIMAL in cents.

CREATE TABLE IF NOT EXISTS fi_active_mq (
  id VARCHAR(64) NOT NULL,
  que_name VARCHAR(255),
  que_type VARCHAR(255),
  status VARCHAR(255),
  process_cnt INT DEFAULT 0,
  obj_type VARCHAR(255),
  obj_id VARCHAR(255),
  is_auto VARCHAR(255),
  ctime INT,
  mtime INT,
  que_text TEXT,
  error_msg TEXT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_admin_action_log (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  title VARCHAR(255),
  ctime INT,
  mtime INT,
  orig_data TEXT,
  changed_data TEXT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_cashout_apply (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  channel VARCHAR(255),
  bank VARCHAR(255),
  sub_bank VARCHAR(255),
  sub_bank_id INT DEFAULT 0,
  bank_province VARCHAR(255),
  bank_city VARCHAR(255),
  bank_province_id INT DEFAULT 0,
  bank_city_id INT DEFAULT 0,
  bak VARCHAR(255),
  free_times INT DEFAULT 0,
  free_money DECIMAL(20,2) DEFAULT 0,
  out_account_no VARCHAR(255),
  out_account_id INT DEFAULT 0,
  money DECIMAL(20,2) DEFAULT 0,
  fee DECIMAL(20,2) DEFAULT 0,
  tixian_fee DECIMAL(20,2) DEFAULT 0,
  free_tixian_times INT DEFAULT 0,
  reward_money DECIMAL(20,2) DEFAULT 0,
  cost_saving DECIMAL(20,2) DEFAULT 0,
  status TINYINT DEFAULT 0,
  client_type TINYINT DEFAULT 0,
  mac_channel VARCHAR(255),
  mac_reason VARCHAR(255),
  mac_time INT DEFAULT 0,
  cus_uid INT DEFAULT 0,
  cus_bak VARCHAR(255),
  cus_time INT DEFAULT 0,
  deal_uid INT DEFAULT 0,
  deal_reason VARCHAR(255),
  deal_time INT DEFAULT 0,
  dealing_uid INT DEFAULT 0,
  dealing_time INT DEFAULT 0,
  ticket_id INT DEFAULT 0,
  prj_id INT DEFAULT 0,
  mac_banch_id VARCHAR(255),
  source TINYINT DEFAULT 0,
  ctime INT,
  mtime INT,
  mi_no VARCHAR(255),
  mcashout_amount DECIMAL(20,2) DEFAULT 0,
  cashout_amount DECIMAL(20,2) DEFAULT 0,
  f_mcashout_amount DECIMAL(20,2) DEFAULT 0,
  f_cashout_amount DECIMAL(20,2) DEFAULT 0,
  manual_channel VARCHAR(255),
  rollback_status TINYINT DEFAULT 0,
  is_dealing TINYINT DEFAULT 0,
  cashout_process_no VARCHAR(255),
  cus_no_pass VARCHAR(255),
  bf_status TINYINT DEFAULT 0,
  guarantee_fee DECIMAL(20,2) DEFAULT 0,
  advisor_fee DECIMAL(20,2) DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_cashout_remark (
  id INT NOT NULL AUTO_INCREMENT,
  apply_id INT DEFAULT 0,
  uid INT DEFAULT 0,
  operator VARCHAR(255),
  operator_role TINYINT DEFAULT 0,
  remark VARCHAR(255),
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_dict_city (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_fund_account (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  account_no VARCHAR(255),
  bank VARCHAR(255),
  bank_name VARCHAR(255),
  sub_bank VARCHAR(255),
  sub_bank_id INT DEFAULT 0,
  bank_province INT DEFAULT 0,
  bank_city INT DEFAULT 0,
  recharge_bank_id INT DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_guarantor_fee_rule (
  id INT NOT NULL AUTO_INCREMENT,
  guarantor_id INT DEFAULT 0,
  fee_type TINYINT DEFAULT 0,
  `rank` TINYINT DEFAULT 0,
  compute_type TINYINT DEFAULT 0,
  fee_rate DECIMAL(12,4) DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_hd1_user_lottery (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  activity_name VARCHAR(255),
  lottery_num INT DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_loanbank_account (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  bank VARCHAR(255),
  bank_name VARCHAR(255),
  account_no VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_member (
  id INT NOT NULL AUTO_INCREMENT,
  mi_no VARCHAR(255),
  mi_secret VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_out_ticket (
  id INT NOT NULL AUTO_INCREMENT,
  ticket_no VARCHAR(255),
  uid INT DEFAULT 0,
  amount DECIMAL(20,2) DEFAULT 0,
  fee DECIMAL(20,2) DEFAULT 0,
  guarantee_fee DECIMAL(20,2) DEFAULT 0,
  advisor_fee DECIMAL(20,2) DEFAULT 0,
  channel VARCHAR(255),
  cashout_id INT DEFAULT 0,
  xianxia_id INT DEFAULT 0,
  out_account_no VARCHAR(255),
  out_account_id VARCHAR(255),
  out_id VARCHAR(255),
  sub_bank VARCHAR(255),
  bak VARCHAR(255),
  client_type TINYINT DEFAULT 0,
  in_or_out TINYINT DEFAULT 0,
  status TINYINT DEFAULT 0,
  is_repay_in TINYINT DEFAULT 0,
  verifytime INT DEFAULT 0,
  call_back_str VARCHAR(255),
  ticket_desc TEXT,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_pay_order (
  id INT NOT NULL AUTO_INCREMENT,
  order_no VARCHAR(255),
  api_id INT DEFAULT 0,
  out_order_no VARCHAR(255),
  uid INT DEFAULT 0,
  to_user INT DEFAULT 0,
  merchant_id INT DEFAULT 0,
  money DECIMAL(20,2) DEFAULT 0,
  reward_money DECIMAL(20,2) DEFAULT 0,
  invest_reward_money DECIMAL(20,2) DEFAULT 0,
  free_money DECIMAL(20,2) DEFAULT 0,
  fee DECIMAL(20,2) DEFAULT 0,
  profit DECIMAL(20,2) DEFAULT 0,
  title VARCHAR(255),
  desr VARCHAR(255),
  obj_type VARCHAR(255),
  obj_id INT DEFAULT 0,
  status TINYINT DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_prj (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  guarantor_id INT DEFAULT 0,
  demand_amount DECIMAL(20,2) DEFAULT 0,
  year_rate DECIMAL(12,4) DEFAULT 0,
  time_limit INT DEFAULT 0,
  time_limit_unit VARCHAR(255),
  start_bid_time INT DEFAULT 0,
  end_bid_time INT DEFAULT 0,
  deposit DECIMAL(20,2) DEFAULT 0,
  zhr_recharge DECIMAL(20,2) DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_prj_ext (
  prj_id INT NOT NULL,
  bank VARCHAR(255),
  sub_bank VARCHAR(255),
  account_no VARCHAR(255),
  from_xprj_order_id INT DEFAULT 0,
  PRIMARY KEY (prj_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_prj_fast_cash (
  id INT NOT NULL AUTO_INCREMENT,
  prj_id INT DEFAULT 0,
  prj_order_id INT DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_prj_order (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  money DECIMAL(20,2) DEFAULT 0,
  possible_yield DECIMAL(20,2) DEFAULT 0,
  total_amount DECIMAL(20,2) DEFAULT 0,
  mi_no VARCHAR(255),
  xprj_order_id INT DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_prj_order_pay_summary (
  id INT NOT NULL AUTO_INCREMENT,
  prj_id INT DEFAULT 0,
  prj_order_id INT DEFAULT 0,
  is_calledback VARCHAR(255),
  ctime INT,
  mtime INT,
  PRIMARY KEY (id),
  UNIQUE KEY uk_prj_order (prj_id, prj_order_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_prj_pay_summary (
  prj_id INT NOT NULL,
  guarantee_fee_type VARCHAR(255),
  is_calledback VARCHAR(255),
  ctime INT,
  mtime INT,
  PRIMARY KEY (prj_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_prj_recharge_record (
  id INT NOT NULL AUTO_INCREMENT,
  prj_id INT DEFAULT 0,
  amount_type VARCHAR(255),
  amount DECIMAL(20,2) DEFAULT 0,
  deduct_amount DECIMAL(20,2) DEFAULT 0,
  over_amount DECIMAL(20,2) DEFAULT 0,
  status TINYINT DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_recharge_bank_no (
  id INT NOT NULL AUTO_INCREMENT,
  cashout_amount DECIMAL(20,2) DEFAULT 0,
  freeze_cashout_amount DECIMAL(20,2) DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user (
  uid INT NOT NULL,
  real_name VARCHAR(255),
  person_id VARCHAR(255),
  is_active TINYINT(1) DEFAULT 0,
  is_id_auth TINYINT(1) DEFAULT 0,
  mi_no VARCHAR(255),
  PRIMARY KEY (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_account (
  uid INT NOT NULL,
  pay_password VARCHAR(255),
  pay_password_mobile VARCHAR(255),
  is_merchant TINYINT DEFAULT 0,
  amount DECIMAL(20,2) DEFAULT 0,
  amountx DECIMAL(20,2) DEFAULT 0,
  reward_money DECIMAL(20,2) DEFAULT 0,
  invest_reward_money DECIMAL(20,2) DEFAULT 0,
  coupon_money DECIMAL(20,2) DEFAULT 0,
  buy_freeze_money DECIMAL(20,2) DEFAULT 0,
  buy_freeze_moneyx DECIMAL(20,2) DEFAULT 0,
  zs_buy_freeze_money DECIMAL(20,2) DEFAULT 0,
  cash_freeze_money DECIMAL(20,2) DEFAULT 0,
  repay_freeze_money DECIMAL(20,2) DEFAULT 0,
  repay_freeeze_cache DECIMAL(20,2) DEFAULT 0,
  free_money DECIMAL(20,2) DEFAULT 0,
  freeze_free_money DECIMAL(20,2) DEFAULT 0,
  free_times INT DEFAULT 0,
  will_principal DECIMAL(20,2) DEFAULT 0,
  will_profit DECIMAL(20,2) DEFAULT 0,
  profit DECIMAL(20,2) DEFAULT 0,
  capital DECIMAL(20,2) DEFAULT 0,
  reward_cashout_times INT DEFAULT 0,
  cumu_recharge_money DECIMAL(20,2) DEFAULT 0,
  cumu_cashout_times INT DEFAULT 0,
  free_tixian_times INT DEFAULT 0,
  status TINYINT DEFAULT 0,
  ctime INT,
  mtime INT,
  version INT DEFAULT 0,
  zs_amount DECIMAL(20,2) DEFAULT 0,
  zs_reward_money DECIMAL(20,2) DEFAULT 0,
  PRIMARY KEY (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_account_record (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  record_no VARCHAR(255),
  obj_type VARCHAR(255),
  obj_id INT DEFAULT 0,
  merchant_id INT DEFAULT 0,
  to_user INT DEFAULT 0,
  from_user INT DEFAULT 0,
  in_or_out TINYINT DEFAULT 0,
  change_amount DECIMAL(20,2) DEFAULT 0,
  from_amount DECIMAL(20,2) DEFAULT 0,
  to_amount DECIMAL(20,2) DEFAULT 0,
  from_amountx DECIMAL(20,2) DEFAULT 0,
  to_amountx DECIMAL(20,2) DEFAULT 0,
  from_zs_amount DECIMAL(20,2) DEFAULT 0,
  to_zs_amount DECIMAL(20,2) DEFAULT 0,
  from_reward_money DECIMAL(20,2) DEFAULT 0,
  to_reward_money DECIMAL(20,2) DEFAULT 0,
  from_zs_reward_money DECIMAL(20,2) DEFAULT 0,
  to_zs_reward_money DECIMAL(20,2) DEFAULT 0,
  from_invest_reward_money DECIMAL(20,2) DEFAULT 0,
  to_invest_reward_money DECIMAL(20,2) DEFAULT 0,
  from_coupon_money DECIMAL(20,2) DEFAULT 0,
  to_coupon_money DECIMAL(20,2) DEFAULT 0,
  from_buy_freeze_money DECIMAL(20,2) DEFAULT 0,
  to_buy_freeze_money DECIMAL(20,2) DEFAULT 0,
  from_buy_freeze_moneyx DECIMAL(20,2) DEFAULT 0,
  to_buy_freeze_moneyx DECIMAL(20,2) DEFAULT 0,
  from_cash_freeze_money DECIMAL(20,2) DEFAULT 0,
  to_cash_freeze_money DECIMAL(20,2) DEFAULT 0,
  from_repay_freeze_money DECIMAL(20,2) DEFAULT 0,
  to_repay_freeze_money DECIMAL(20,2) DEFAULT 0,
  from_profit DECIMAL(20,2) DEFAULT 0,
  to_profit DECIMAL(20,2) DEFAULT 0,
  from_capital DECIMAL(20,2) DEFAULT 0,
  to_capital DECIMAL(20,2) DEFAULT 0,
  from_free_times INT DEFAULT 0,
  to_free_times INT DEFAULT 0,
  from_free_money DECIMAL(20,2) DEFAULT 0,
  to_free_money DECIMAL(20,2) DEFAULT 0,
  from_freeze_free_money DECIMAL(20,2) DEFAULT 0,
  to_freeze_free_money DECIMAL(20,2) DEFAULT 0,
  from_zs_recharging_money DECIMAL(20,2) DEFAULT 0,
  to_zs_recharging_money DECIMAL(20,2) DEFAULT 0,
  from_zs_repaying_money DECIMAL(20,2) DEFAULT 0,
  to_zs_repaying_money DECIMAL(20,2) DEFAULT 0,
  from_zs_buy_freeze_money DECIMAL(20,2) DEFAULT 0,
  to_zs_buy_freeze_money DECIMAL(20,2) DEFAULT 0,
  from_zs_moving_money DECIMAL(20,2) DEFAULT 0,
  to_zs_moving_money DECIMAL(20,2) DEFAULT 0,
  from_zs_moving_reward_money DECIMAL(20,2) DEFAULT 0,
  to_zs_moving_reward_money DECIMAL(20,2) DEFAULT 0,
  is_zs INT DEFAULT 0,
  adesc VARCHAR(255),
  remark VARCHAR(255),
  ticket_id INT DEFAULT 0,
  cash_id INT DEFAULT 0,
  pay_order_id INT DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_account_record_sum (
  uid INT NOT NULL,
  recharge_sum DECIMAL(20,2) DEFAULT 0,
  invest_sum DECIMAL(20,2) DEFAULT 0,
  repay_sum DECIMAL(20,2) DEFAULT 0,
  cashout_sum DECIMAL(20,2) DEFAULT 0,
  reward_sum DECIMAL(20,2) DEFAULT 0,
  transfer_in_sum DECIMAL(20,2) DEFAULT 0,
  transfer_our_sum DECIMAL(20,2) DEFAULT 0,
  fee_sum DECIMAL(20,2) DEFAULT 0,
  PRIMARY KEY (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_account_summary (
  uid INT NOT NULL,
  will_principal DECIMAL(20,2) DEFAULT 0,
  will_profit DECIMAL(20,2) DEFAULT 0,
  will_reward DECIMAL(20,2) DEFAULT 0,
  investing_prj_count INT DEFAULT 0,
  investing_prj_money DECIMAL(20,2) DEFAULT 0,
  willrepay_prj_count INT DEFAULT 0,
  willrepay_prj_money DECIMAL(20,2) DEFAULT 0,
  repayin_count INT DEFAULT 0,
  repayin_money DECIMAL(20,2) DEFAULT 0,
  repayed_prj_count INT DEFAULT 0,
  repayed_prj_money DECIMAL(20,2) DEFAULT 0,
  fastcash_principal DECIMAL(20,2) DEFAULT 0,
  fastcash_profit DECIMAL(20,2) DEFAULT 0,
  fastcash_repay_principal DECIMAL(20,2) DEFAULT 0,
  fastcash_repay_profit DECIMAL(20,2) DEFAULT 0,
  fastcash_in_count INT DEFAULT 0,
  fastcash_repay_count INT DEFAULT 0,
  fastcash_will_original_principal DECIMAL(20,2) DEFAULT 0,
  fastcash_repayed_original_principal DECIMAL(20,2) DEFAULT 0,
  fastcash_repayed_original_profit DECIMAL(20,2) DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_account_summary_record (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  opt_type VARCHAR(255),
  obj_id INT DEFAULT 0,
  change_money DECIMAL(20,2) DEFAULT 0,
  change_profit DECIMAL(20,2) DEFAULT 0,
  from_will_principal DECIMAL(20,2) DEFAULT 0,
  to_will_principal DECIMAL(20,2) DEFAULT 0,
  from_will_profit DECIMAL(20,2) DEFAULT 0,
  to_will_profit DECIMAL(20,2) DEFAULT 0,
  from_will_reward DECIMAL(20,2) DEFAULT 0,
  to_will_reward DECIMAL(20,2) DEFAULT 0,
  from_investing_prj_count INT DEFAULT 0,
  to_investing_prj_count INT DEFAULT 0,
  from_investing_prj_money DECIMAL(20,2) DEFAULT 0,
  to_investing_prj_money DECIMAL(20,2) DEFAULT 0,
  from_willrepay_prj_count INT DEFAULT 0,
  to_willrepay_prj_count INT DEFAULT 0,
  from_willrepay_prj_money DECIMAL(20,2) DEFAULT 0,
  to_willrepay_prj_money DECIMAL(20,2) DEFAULT 0,
  from_repayin_count INT DEFAULT 0,
  to_repayin_count INT DEFAULT 0,
  from_repayin_money DECIMAL(20,2) DEFAULT 0,
  to_repayin_money DECIMAL(20,2) DEFAULT 0,
  from_repayed_prj_count INT DEFAULT 0,
  to_repayed_prj_count INT DEFAULT 0,
  from_repayed_prj_money DECIMAL(20,2) DEFAULT 0,
  to_repayed_prj_money DECIMAL(20,2) DEFAULT 0,
  from_fastcash_principal DECIMAL(20,2) DEFAULT 0,
  to_fastcash_principal DECIMAL(20,2) DEFAULT 0,
  from_fastcash_profit DECIMAL(20,2) DEFAULT 0,
  to_fastcash_profit DECIMAL(20,2) DEFAULT 0,
  from_fastcash_repay_principal DECIMAL(20,2) DEFAULT 0,
  to_fastcash_repay_principal DECIMAL(20,2) DEFAULT 0,
  from_fastcash_repay_profit DECIMAL(20,2) DEFAULT 0,
  to_fastcash_repay_profit DECIMAL(20,2) DEFAULT 0,
  from_fastcash_in_count INT DEFAULT 0,
  to_fastcash_in_count INT DEFAULT 0,
  from_fastcash_repay_count INT DEFAULT 0,
  to_fastcash_repay_count INT DEFAULT 0,
  from_fastcash_will_original_principal DECIMAL(20,2) DEFAULT 0,
  to_fastcash_will_original_principal DECIMAL(20,2) DEFAULT 0,
  from_fastcash_repayed_original_principal DECIMAL(20,2) DEFAULT 0,
  to_fastcash_repayed_original_principal DECIMAL(20,2) DEFAULT 0,
  from_fastcash_repayed_original_profit DECIMAL(20,2) DEFAULT 0,
  to_fastcash_repayed_original_profit DECIMAL(20,2) DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_bonus_freeze (
  id INT NOT NULL AUTO_INCREMENT,
  prj_id INT DEFAULT 0,
  prj_order_id INT DEFAULT 0,
  reward_type TINYINT DEFAULT 0,
  amount DECIMAL(20,2) DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_cashout_tamount (
  uid INT NOT NULL,
  cashout_amount DECIMAL(20,2) DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_channel_ext (
  uid INT NOT NULL,
  is_mi_user TINYINT DEFAULT 0,
  PRIMARY KEY (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_recommed (
  uid INT NOT NULL,
  is_recharge TINYINT(1) DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_user_register_source (
  uid INT NOT NULL,
  has_recharged INT DEFAULT 0,
  first_recharge_time INT DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (uid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fi_xianxia_recharge (
  id INT NOT NULL AUTO_INCREMENT,
  uid INT DEFAULT 0,
  channel VARCHAR(255),
  bank VARCHAR(255),
  bank_name VARCHAR(255),
  account_no VARCHAR(255),
  account_id INT DEFAULT 0,
  bak VARCHAR(255),
  client_type TINYINT DEFAULT 0,
  is_repay_in TINYINT DEFAULT 0,
  is_zs TINYINT DEFAULT 0,
  deposit_prj_id INT DEFAULT 0,
  zhr_re_prj_id INT DEFAULT 0,
  zhr_re_type INT DEFAULT 0,
  no VARCHAR(255),
  real_amount DECIMAL(20,2) DEFAULT 0,
  `explain` VARCHAR(255),
  status TINYINT DEFAULT 0,
  deal_uid INT DEFAULT 0,
  deal_time INT DEFAULT 0,
  ctime INT,
  mtime INT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
