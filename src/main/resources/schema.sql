CREATE TABLE IF NOT EXISTS t_acl (
    user_id INT,
    resource_sn VARCHAR(50),
    acl_state INT
);
